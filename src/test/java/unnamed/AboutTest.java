/*
 * Robolectric tests for the About, licence and notification-dialog screens, built on the Screens
 * helpers start, next, assertStarted, resolvable and idle. The About tests compare phone and
 * large-screen layouts: which market and imprint views show depends on screen size and on which
 * market intents were passed to resolvable. The notification tests open the dialog with title and
 * body extras and check each button and the back press. They also check that rebuilding the dialog
 * while a layout container has focus leaves that container empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.app;
import static unnamed.Screens.assertStarted;
import static unnamed.Screens.next;
import static unnamed.Screens.start;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.AboutActivity;
import de.meldalio.as.roamingmanager.ui.LicenceActivity;
import de.meldalio.as.roamingmanager.ui.NotificationDialogActivity;
import de.meldalio.as.roamingmanager.ui.SplashActivity;
import de.meldalio.as.roamingmanager.ui.TermsAndConditionsActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Passed to Screens.resolvable before the more-apps click, then expected as the data of the
     * next started intent.
     */
    private static final String SEARCH = "market://search?q=pub:%22Roaming%20Example%22";

    /**
     * Visibility of the view with this id; throws a NullPointerException if the layout has no such
     * view.
     */
    private static int visibility(AboutActivity about, int id) {
        return about.findViewById(id).getVisibility();
    }

    @Test
    public void phoneShowsVersionAndEmbeddedImprintButNoMarketWithoutOne() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version_description)).getText().toString());
        assertEquals(View.VISIBLE, visibility(about, R.id.about_separator));
        assertEquals(View.GONE, visibility(about, R.id.about_cr_app_more_l));
        assertEquals(View.GONE, visibility(about, R.id.about_cr_app_market));
        assertEquals(View.GONE, visibility(about, R.id.about_imprint_button));
        assertEquals("http://roaming.example/imprint",
                shadowOf((WebView) about.findViewById(R.id.about_imprint_content)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletShowsTheImprintButtonAndNoMarketButton() {
        Screens.resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search")));
        AboutActivity about = start(AboutActivity.class);
        assertEquals(View.VISIBLE, visibility(about, R.id.about_cr_app_more_l));
        assertEquals(View.GONE, visibility(about, R.id.about_cr_app_market));
        // On a large screen the inline imprint layout is gone, and its button starts the imprint
        // as a new intent.
        assertEquals(View.GONE, visibility(about, R.id.about_imprint_layout));
        about.findViewById(R.id.about_imprint_button).performClick();
        assertEquals("http://roaming.example/imprint", next().getDataString());
    }

    @Test
    public void buttonsOpenTermsShareAndMarket() {
        // Unlike the large-screen test, the default configuration shows the market button once the
        // market search is resolvable.
        Screens.resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search")));
        AboutActivity about = start(AboutActivity.class);
        assertEquals(View.VISIBLE, visibility(about, R.id.about_cr_app_market));

        about.launchTermsActivity(null);
        assertStarted(TermsAndConditionsActivity.class);

        about.shareApp(null);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text embeds Build.MODEL, so the expected string is built from it rather than
        // written out.
        assertEquals("I use Roaming Manager on my " + Build.MODEL + ": http://roaming.example/app",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The exact search URI is made resolvable as well before the more-apps click.
        Screens.resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(SEARCH)));
        about.findViewById(R.id.about_cr_app_more_l).performClick();
        assertEquals(SEARCH, next().getDataString());

        // The market button's click is expected to end in the market_not_available toast, not a
        // started activity.
        about.findViewById(R.id.about_cr_app_market).performClick();
        assertEquals(app().getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licencesShowTheLicencePage() {
        LicenceActivity licences = start(LicenceActivity.class);
        assertEquals("file:///android_asset/licences.html",
                shadowOf((WebView) licences.findViewById(R.id.license_text)).getLastLoadedUrl());
    }

    /**
     * Each call starts a new dialog activity whose header and message should show these two
     * extras.
     */
    private static NotificationDialogActivity notification() {
        return start(NotificationDialogActivity.class, new Intent(app(), NotificationDialogActivity.class)
                .putExtra("notification-title", "Roaming").putExtra("notification-body", "You are abroad."));
    }

    /**
     * Calls Screens.idle(0) after the click so the caller asserts after the click's posted work.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Screens.idle(0);
    }

    @Test
    public void notificationDialogShowsTheNoticeAndClosesTheScreen() {
        NotificationDialogActivity activity = notification();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Roaming", ((TextView) dialog.findViewById(ViewIds.page_header)).getText().toString());
        assertEquals("You are abroad.", ((TextView) dialog.findViewById(ViewIds.message)).getText().toString());
        // button1 is expected to dismiss the dialog and finish the activity.
        click(dialog, ViewIds.button1);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());

        activity = notification();
        // button2 is expected to start the splash screen and finish the activity.
        click(ShadowDialog.getLatestDialog(), ViewIds.button2);
        assertStarted(SplashActivity.class);
        assertTrue(activity.isFinishing());

        activity = notification();
        // A back press on the dialog also finishes the activity.
        ShadowDialog.getLatestDialog().onBackPressed();
        Screens.idle(0);
        assertTrue(activity.isFinishing());

        activity = notification();
        dialog = ShadowDialog.getLatestDialog();
        // close is only checked for dismissing the dialog; finishing is not asserted.
        click(dialog, ViewIds.close);
        assertFalse(dialog.isShowing());

        // A focused layout container must stay out of the dialog built while it holds focus.
        activity = notification();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup focused = (ViewGroup) content.getChildAt(0);
        shadowOf(activity).setCurrentFocus(focused);
        // Removing dialog 1 first makes showDialog build a new dialog instead of reusing the
        // cached one.
        activity.removeDialog(1);
        activity.showDialog(1);
        assertEquals("Roaming", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.page_header)).getText().toString());
        // The content view keeps its single child, and the focused container ends up with no
        // children.
        assertEquals(1, content.getChildCount());
        assertEquals(0, focused.getChildCount());
    }
}
