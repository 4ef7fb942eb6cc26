package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import de.meldalio.as.roamingmanager.ui.SplashActivity;
import de.meldalio.as.roamingmanager.ui.WelcomeActivity;

/**
 * Starts the welcome activity and closes the splash screen.
 */

public final class SplashHandler extends Handler {
	
	private final SplashActivity activity;

	public SplashHandler(SplashActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Intent intent = new Intent(activity, WelcomeActivity.class);

		activity.startActivity(intent);

		// closes this splash screen activity
		activity.finish();
	}
}
