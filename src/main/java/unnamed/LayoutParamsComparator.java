/*
 * Orders Views by their VerticalLayoutParams: non-decor views come before decor views, then views
 * sort by ascending position.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class LayoutParamsComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		// Both arguments must be Views that carry VerticalLayoutParams, or the casts throw.
		View lhs = (View) o1;
		View rhs = (View) o2;
		VerticalLayoutParams llp = (VerticalLayoutParams) lhs.getLayoutParams();
		VerticalLayoutParams rlp = (VerticalLayoutParams) rhs.getLayoutParams();
		if (llp.isDecor != rlp.isDecor) {
			return llp.isDecor ? 1 : -1;
		}
		return llp.position - rlp.position;
	}
}
