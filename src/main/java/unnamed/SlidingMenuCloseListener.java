package unnamed;

import android.os.Build;
import android.view.View;

import de.meldalio.as.roamingmanager.R;

/**
 * Clears the toggle button's selected state and, on 4.4 and later, drops the full-screen flags set
 * by SlidingMenuOpenListener.
 */
final class SlidingMenuCloseListener implements OnMenuCloseListener {
	private final BaseSlidingActivity activity;
	
	SlidingMenuCloseListener(BaseSlidingActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void onMenuClose() {
		final View button = this.activity.findViewById(R.id.title_menu_button);
		button.setSelected(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// for 4.4+, the immersive mode set while the menu is open is reverted here
			// by resetting the UI visibility to its default
			this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
	}
}
