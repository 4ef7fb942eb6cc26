package unnamed;

import android.view.View;

/**
 * Each tap on the title bar button toggles the sliding menu.
 */
final class MenuToggleClickListener implements View.OnClickListener {
	private BaseSlidingActivity activity;
	
	MenuToggleClickListener(BaseSlidingActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void onClick(View v) {
		this.activity.getSlidingMenu().toggle();
	}
}
