package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A page change listener that only cares which page is selected.
 */
public interface OnPageSelectedListener extends ViewPager.OnPageChangeListener {
	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	default void onPageScrollStateChanged(int state) {
	}
}
