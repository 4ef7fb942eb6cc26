/*
 * Runs when the sliding menu opens: it marks the title-bar menu button as selected and, on Android
 * 4.4 and later, switches to immersive full screen; SlidingMenuCloseListener undoes both when the
 * menu closes.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import de.meldalio.as.roamingmanager.R;

final class SlidingMenuOpenListener implements OnMenuOpenListener {
	private final BaseSlidingActivity activity;

	SlidingMenuOpenListener(BaseSlidingActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void onMenuOpen() {
		// The layout must contain the title menu button, otherwise the lookup returns null and
		// setSelected throws.
		final View button = this.activity.findViewById(R.id.title_menu_button);
		button.setSelected(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// for 4.4+, switch to the immersive full-screen mode while the menu is open
			this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					);
		}
	}
}
