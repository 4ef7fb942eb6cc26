/*
 * Runs the navigation for a tapped sliding-menu row only after the menu has finished closing, then
 * detaches itself. BaseSlidingActivity.switchActivity installs an instance as the closed listener
 * before calling showContent, so the chosen screen starts after the close animation; the tapped
 * row's view id picks the target.
 */
package unnamed;

import android.view.View;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.AboutActivity;
import de.meldalio.as.roamingmanager.ui.FaqActivity;
import de.meldalio.as.roamingmanager.ui.SettingsMainActivity;
import de.meldalio.as.roamingmanager.ui.TutorialActivity;
import de.meldalio.as.roamingmanager.ui.WebViewActivity;

final class DelayedMenuAction implements OnMenuClosedListener {
	private final BaseSlidingActivity activity;
	private final View v;
	
	DelayedMenuAction(BaseSlidingActivity parent, View targetButton) {
		this.activity = parent;
		this.v = targetButton;
	}
	
	@Override
	public final void onMenuClosed() {
		// The row's view id, not its list position, decides the action, so reordering rows in
		// MenuItemAdapter keeps each mapping intact.
		int id = v.getId();
		
		switch (id) {
			case R.id.sliding_menu_item_tutorial:
				TutorialActivity.start(this.activity);
				
				break;
			case R.id.sliding_menu_item_faq:
				activity.startActivityOf(FaqActivity.class);
				
				break;
			case R.id.sliding_menu_item_settings:
				activity.startActivityOf(SettingsMainActivity.class);
				
				break;
			case R.id.sliding_menu_item_help:
				WebViewActivity.openHelpPage(this.activity);
				
				break;
			case R.id.sliding_menu_item_landingpage:
				WebViewActivity.openLandingPage(this.activity);
				
				break;
			case R.id.sliding_menu_item_about:
				activity.startActivityOf(AboutActivity.class);
				
				break;
			default:
				// an unknown id opens nothing
				break;
		}

		// Clearing the listener makes each instance act once, so a later close with no tap starts
		// nothing.
		activity.getSlidingMenu().setOnClosedListener(null);
	}
}
