/*
 * Per-child layout params. The no-arg form fills the parent both ways; the XML form reads only
 * gravity, attribute 0 of getLayoutAttrs(), defaulting to Gravity.TOP. LayoutParamsComparator
 * orders children by isDecor and position.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

/**
 * Layout information for a {@link VerticalViewPager}.
 */
public final class VerticalLayoutParams extends ViewGroup.LayoutParams {

	public boolean isDecor;

	public int gravity;

	public boolean needsMeasure;

	public int position;

	public float widthFactor = 0.f;

	public int childIndex;

	public VerticalLayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
	}

	public VerticalLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs, VerticalViewPager.getLayoutAttrs());
		gravity = a.getInteger(0, Gravity.TOP);
		// recycle() returns the TypedArray to its pool, so it must come after the last read.
		a.recycle();
	}
}
