/*
 * Adapter observer that calls the pager's dataSetChanged() both when the data changes and when it
 * is invalidated.
 */
package unnamed;

import android.database.DataSetObserver;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

public final class PagerDataSetObserver extends DataSetObserver {

	public PagerDataSetObserver(VerticalViewPager pager) {
		this.pager = pager;
	}

	final VerticalViewPager pager;

	@Override
	public final void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		pager.dataSetChanged();
	}
}
