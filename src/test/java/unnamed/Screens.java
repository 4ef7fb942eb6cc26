/*
 * Shared helpers for the Robolectric tests. start runs an activity through its whole setup
 * lifecycle and then drains the main looper. next and assertStarted take intents, one at a time,
 * from the shadow application's queue of started activities. idle advances the main looper clock,
 * which tests use to run delayed posts. resolvable registers a handler so a given intent resolves
 * through the package manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: start screens, follow started intents, make intents resolve. */
final class Screens {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. idle(0) then runs tasks
        // posted during those steps without moving the clock, so routing that is posted from
        // onCreate has already happened when start returns.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long millis) {
        // Runs every task due within the given time and moves the looper clock forward by that
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next intent any screen started, or null. */
    static Intent next() {
        // Each call removes the intent it returns, so repeated calls walk through the queue; once
        // it is empty they return null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> type) {
        // If no screen was started, next() returns null and this call fails.
        assertEquals(type.getName(), next().getComponent().getClassName());
    }

    /** Lets an intent resolve, as if an app on the device handled it. */
    static void resolvable(Intent intent) {
        // The package manager afterwards resolves the intent to this made-up activity, so code
        // that checks for a handler before starting sees one.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler.example";
        info.activityInfo.name = "handler.example.Handler";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
