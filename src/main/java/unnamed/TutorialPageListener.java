/*
 * On each page change of the tutorial pager, hides the previous button on the first page and the
 * next button on the last page, showing both otherwise.
 */
package unnamed;

import android.view.View;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.TutorialActivity;

public final class TutorialPageListener implements OnPageSelectedListener {
	private final TutorialActivity activity;

	public TutorialPageListener(TutorialActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public final void onPageSelected(int pos) {
		// Example: with 4 pages, position 3 is last and hides next; with a single page, position 0
		// is both first and last, so both buttons hide.
		boolean isLastPage = (pos == TutorialActivity.getPages(activity).size()-1);
		
		boolean isFirstPage = (pos == 0);

		activity.findViewById(R.id.tutorial_previous).setVisibility(isFirstPage ? View.GONE : View.VISIBLE);
		activity.findViewById(R.id.tutorial_next).setVisibility(isLastPage ? View.GONE : View.VISIBLE);
	}
}
