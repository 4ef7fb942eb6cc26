package de.meldalio.as.roamingmanager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import de.meldalio.as.roamingmanager.R;
import unnamed.SplashHandler;

/**
 * The splash screen initially shown when the app is starting.
 *
 * After the configured loading delay the handler continues with the app.
 */
public class SplashActivity extends Activity {

    /**
     * Message code 6722 must match in both onCreate and onStop.
     */
    private Handler handler = new SplashHandler(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);
        getWindow().setWindowAnimations(R.style.ActivityForegroundFade);

        final int loadingDelay = getResources().getInteger(R.integer.config_loading_delay);
        // The delay comes from an integer resource. onStop removes this message, so leaving the
        // splash early cancels the continuation.
        handler.sendEmptyMessageDelayed(6722, loadingDelay);
    }

    @Override
    protected void onStop() {
        handler.removeMessages(6722);
        super.onStop();
    }

}
