/*
 * Robolectric run that walks the app's chain of screens from launch. It fakes the SIM's subscriber
 * id, starts SplashActivity, prints each activity's visible texts, advances the main looper by the
 * configured loading delay, and then follows the next activity that screen started. The chain
 * stops when no activity was started, when an intent has no component or targets another package,
 * or after 20 screens.
 */
package de.meldalio.as.roamingmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.meldalio.as.roamingmanager.ui.SplashActivity;

/**
 * Starts the app as the launcher would, on a SIM with the IMSI given as -Dimsi (default: a
 * supported one), follows every screen it starts and prints each one.
 * Run: mvn -q test -Dtest=StartApp [-Dimsi=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class))
                .setSubscriberId(System.getProperty("imsi", "001010123456789"));
        Intent next = new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN);
        // The cap ends the run even if screens keep starting each other.
        for (int screens = 0; next != null && screens < 20; screens++) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("leaves the app: " + next);
                break;
            }
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) classOf(next), next).setup().get();
            print(activity);
            // Runs work posted up to the loading delay, so timed screen changes fire before the
            // next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                    app.getResources().getInteger(R.integer.config_loading_delay)));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Loads the target class named by the intent; a missing class fails the run.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "")
                + " | title: " + activity.getTitle() + " | texts:" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Skips hidden views and their whole subtree; isShown also checks the ancestors.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add nothing; each non-empty one appends " [text]", in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
