package unnamed;

import android.content.Context;
import android.content.Intent;

import de.meldalio.as.roamingmanager.ui.SplashActivity;

/**
 * Starts the app again at the splash screen when it comes back after a long time in the
 * background, so the version and the SIM are checked again.
 */
public final class ResumeHandler extends ContextAwareBase {
	/**
	 * Time in the background after which the app starts again at the splash screen.
	 */
	private static final long RESTART_TIMEOUT_MILLIS = 30 * 60 * 1000;

	private ResumeHandler(Context context) {
		super(context.getApplicationContext());
	}

	public static ResumeHandler getInstance(Context context) {
		return new ResumeHandler(context);
	}

	public void onActivityResumed() {
		// 0 means no sliding activity has stopped yet.
		long stoppedAt = BaseSlidingActivity.lastOnStopTimestampMillis;
		if (stoppedAt != 0 && System.currentTimeMillis() - stoppedAt > RESTART_TIMEOUT_MILLIS) {
			Intent intent = new Intent(context, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}
}
