/*
 * Checks where each entry screen sends the user: the splash hands over to Welcome after a delay,
 * and Welcome routes to NotUsable, the tutorial question, the web view or its own incompatible-SIM
 * screen. Each test first sets what the routing reads: the subscriber id on the shadowed
 * TelephonyManager, the deprecation version code in the "configuration" preferences, the device
 * brand and the intents that resolve. It then starts a screen and reads the started intent with
 * Screens.next or assertStarted. The Welcome test also checks which status notifications are
 * cancelled on start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.app;
import static unnamed.Screens.assertStarted;
import static unnamed.Screens.next;
import static unnamed.Screens.start;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.NotUsableActivity;
import de.meldalio.as.roamingmanager.ui.SplashActivity;
import de.meldalio.as.roamingmanager.ui.TutorialSelectionActivity;
import de.meldalio.as.roamingmanager.ui.WebViewActivity;
import de.meldalio.as.roamingmanager.ui.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    /**
     * The subscriber id these tests treat as a supported operator; a null id or any other id keeps
     * the user on the incompatible-SIM screen.
     */
    private static final String SUPPORTED_IMSI = "001010123456789";

    private static void sim(String imsi) {
        shadowOf(app().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
    }

    /**
     * Sets a supported SIM and stores the deprecation version code. commit writes synchronously,
     * so Welcome sees the value when it starts. In these tests, 1 routes to NotUsable and 0 does
     * not.
     */
    private static void supportedSim(int deprecationAppVersionCode) {
        sim(SUPPORTED_IMSI);
        app().getSharedPreferences("configuration", Context.MODE_PRIVATE).edit()
                .putInt("deprecationAppVersionCode", deprecationAppVersionCode).commit();
    }

    @Test
    public void splashStartsWelcomeAfterTheDelayUnlessLeftBefore() {
        // The splash waits config_loading_delay milliseconds before starting Welcome. For a delay
        // of 2000, the test idles 1000 and sees no intent, then idles 1000 more and sees Welcome
        // started.
        int delay = app().getResources().getInteger(R.integer.config_loading_delay);
        SplashActivity splash = start(SplashActivity.class);
        Screens.idle(delay / 2);
        assertNull(next());
        Screens.idle(delay / 2);
        assertStarted(WelcomeActivity.class);
        assertTrue(splash.isFinishing());

        // A second splash that is paused and stopped before its delay runs out starts nothing and
        // never finishes, so leaving the screen drops the pending hand-over.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop();
        Screens.idle(delay);
        assertNull(next());
        assertFalse(left.get().isFinishing());
    }

    @Test
    public void welcomeCancelsTheStatusNotificationsByPriority() {
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        Notification notification = new Notification.Builder(app(), "status").build();
        // Posts ids 1 to 5 on one channel. After Welcome starts, ids 1, 3 and 4 are gone and only
        // 2 and 5 remain.
        for (int id = 1; id <= 5; id++) {
            manager.notify(id, notification);
        }
        start(WelcomeActivity.class);
        // the six notices have the priorities 1, 3 and 4
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertTrue(shadowOf(manager).getNotification(2) != null && shadowOf(manager).getNotification(5) != null);
    }

    @Test
    public void deprecatedVersionGoesToNotUsable() {
        supportedSim(1);
        // A deprecated build makes Welcome finish at once and start NotUsable, before any tutorial
        // routing.
        assertTrue(start(WelcomeActivity.class).isFinishing());
        assertStarted(NotUsableActivity.class);
    }

    @Test
    public void supportedSimAsksForTheTutorialOnlyTheFirstTime() {
        supportedSim(0);
        assertTrue(start(WelcomeActivity.class).isFinishing());
        assertStarted(TutorialSelectionActivity.class);
        // The second start in the same test goes straight to the web view, so the first run stored
        // that the tutorial question was already asked.
        assertTrue(start(WelcomeActivity.class).isFinishing());
        assertStarted(WebViewActivity.class);
    }

    @Test
    public void blackBerrySkipsTheSimCheck() {
        // A null subscriber id would normally fail the SIM check; the brand set next is enough to
        // reach the tutorial question.
        sim(null);
        ShadowBuild.setBrand("BlackBerry");
        assertTrue(start(WelcomeActivity.class).isFinishing());
        assertStarted(TutorialSelectionActivity.class);
    }

    @Test
    public void missingOrForeignSimStaysOnTheIncompatibleSimScreen() {
        // Covers both a missing id and an unsupported one. In each case Welcome stays open, starts
        // nothing, and shows a text mentioning a supported operator as the first child of the
        // content view.
        for (String imsi : new String[] { null, "262019876543210" }) {
            sim(imsi);
            WelcomeActivity welcome = start(WelcomeActivity.class);
            assertFalse(welcome.isFinishing());
            assertNull(next());
            ViewGroup content = (ViewGroup) welcome.findViewById(android.R.id.content);
            assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("supported operator"));
        }
    }

    @Test
    public void notUsableOffersTheUpgradeAndTheLandingPage() {
        NotUsableActivity notUsable = start(NotUsableActivity.class);
        // No app resolves the store intent yet, so upgrade starts nothing and shows the
        // market_not_available toast.
        notUsable.onClickUpgrade(null);
        assertNull(next());
        assertEquals(app().getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());

        // Registers a handler for the store details intent built from this app's package name, so
        // the second upgrade click starts it.
        Screens.resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName())));
        notUsable.onClickUpgrade(null);
        assertEquals("market://details?id=de.meldalio.as.roamingmanager", next().getDataString());

        // Opening the landing page starts a view intent and also finishes NotUsable.
        notUsable.onClickOpenLandingPage(null);
        assertEquals("http://roaming.example/", next().getDataString());
        assertTrue(notUsable.isFinishing());
    }
}
