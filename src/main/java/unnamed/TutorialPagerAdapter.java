package unnamed;

import android.view.View;
import android.view.ViewGroup;

import de.meldalio.as.roamingmanager.ui.TutorialActivity;

/**
 * The pager adapter, which provides the pages to the view pager widget.
 */

public final class TutorialPagerAdapter extends BasePagerAdapter {
	final TutorialActivity activity;
	
	public TutorialPagerAdapter(TutorialActivity parent) {
		this.activity = parent;
	}

	// Instantiate the pages and add it to the pager
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The page view comes from the activity's list, so it must not already be attached to
		// another parent.
		View tutorialPageView = (View) TutorialActivity.getPages(this.activity).get(position);
		container.addView(tutorialPageView);
		// The view itself is the key object, which isViewFromObject() compares by identity.
		return tutorialPageView;
	}
	
	// Remove the tutorial pages from the pager
	@Override
	public final void destroyItem(ViewGroup container, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		if (view == object) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final int getCount() {
		// Must match the pages list at all times; ViewPager throws if the count changes
		// unannounced.
		return TutorialActivity.getPages(this.activity).size();
	}
}
