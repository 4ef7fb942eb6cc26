/*
 * Robolectric tests that drive WebViewActivity by building intents, opening the activity through
 * Screens.start and then either reading the WebView's shadow (last URL and headers) or calling its
 * WebViewClient callbacks directly to fake page starts, finishes and errors. Network state comes
 * from a shadowed ConnectivityManager that each error-pane check sets up before the callback.
 * Dialog timing is checked by advancing work with Screens.idle. A static guard in CookieClearer is
 * reset by reflection so the once-per-process cookie check starts fresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.app;
import static unnamed.Screens.next;
import static unnamed.Screens.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.WebViewActivity;
import de.meldalio.as.roamingmanager.ui.WebViewFragment;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Every test gets its activity here; Screens.start builds it from the given intent.
     */
    private static WebViewActivity open(Intent intent) {
        return start(WebViewActivity.class, intent);
    }

    /**
     * A plain, fully set-up Activity that only serves as the context the static openX helpers
     * start from, so their intent can then be read back with next().
     */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Two steps: the static helper starts from a throwaway caller, and the intent returned by
     * next() is then used to open the real screen.
     */
    private static WebViewActivity openLandingPage() {
        WebViewActivity.openLandingPage(caller());
        return open(next());
    }

    /**
     * Looks the view up by id in the layout each time, so it finds the laid-out WebView and not
     * the fragment field that one test swaps out.
     */
    private static WebView webView(WebViewActivity activity) {
        return (WebView) activity.findViewById(R.id.webview_web_browser);
    }

    private static String text(WebViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The detailed state follows the flag, with subtype 0 and availability always true, so
     * network(TYPE_WIFI, true) gives a connected Wi-Fi entry.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    /**
     * Sets the active network (null means none) separately from the Wi-Fi and mobile entries, so a
     * test can make Ethernet active while both of those report disconnected.
     */
    private static void network(NetworkInfo active, boolean wifi, boolean mobile) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(active);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    @Test
    public void landingPageLoadsWithTitleMenuRowAndTheAppsHeaders() throws InterruptedException {
        WebViewActivity landing = openLandingPage();
        assertEquals("Home", landing.getTitle());
        ListView menu = (ListView) landing.findViewById(android.R.id.list);
        // The test expects position 1 to be the landing-page row and that row to carry a
        // background.
        View row = menu.getAdapter().getView(1, null, menu);
        assertEquals(R.id.sliding_menu_item_landingpage, row.getId());
        assertTrue(row.getBackground() != null);

        // the page loads once the background task has looked the host up
        for (int wait = 0; wait < 100 && shadowOf(webView(landing)).getLastLoadedUrl() == null; wait++) {
            // The real sleep gives the background lookup time to run, and idle lets the main
            // thread handle its result; after 100 rounds (about two seconds) the loop stops and
            // the assertion below fails.
            Thread.sleep(20);
            Screens.idle(0);
        }
        assertEquals("http://roaming.example/", shadowOf(webView(landing)).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView(landing)).getLastAdditionalHttpHeaders();
        assertEquals("http://roaming.example/", headers.get("Referer"));
        // Built from the SDK level, default locale and device model, so the expected string
        // follows whatever the test environment reports.
        assertEquals("RoamingManager/1 (Android " + Build.VERSION.SDK_INT + "; " + Locale.getDefault()
                + "; " + Build.MODEL + "; 320x470; phone)", headers.get("User-Agent"));
        assertEquals("en", headers.get("Accept-Language"));
    }

    @Test
    public void helpAndImprintOpenWithTheirTitleAndMenuRow() {
        WebViewActivity.openHelpPage(caller());
        Intent help = next();
        assertEquals("http://roaming.example/help", help.getDataString());
        // 0 is the fallback when the extra is missing, so a missing menu row id fails here.
        assertEquals(R.id.sliding_menu_item_help, help.getIntExtra("menu_item_id", 0));
        assertEquals("Help", open(help).getTitle());

        WebViewActivity.openImprint(caller());
        Intent imprint = next();
        assertEquals("http://roaming.example/imprint", imprint.getDataString());
        assertEquals(R.id.sliding_menu_item_about, imprint.getIntExtra("menu_item_id", 0));
        assertEquals("Imprint", open(imprint).getTitle());
    }

    @Test
    public void intentWithoutUrlClosesTheScreen() {
        // An intent with no data URL must make the activity finish itself while starting.
        assertTrue(open(new Intent(app(), WebViewActivity.class)).isFinishing());
    }

    @Test
    public void loadingDialogShowsAfterADelayAndHidesWhenThePageFinished() {
        WebViewActivity landing = openLandingPage();
        WebViewClient client = shadowOf(webView(landing)).getWebViewClient();
        client.onPageStarted(webView(landing), "http://roaming.example/", null);
        // No dialog after 100 and one showing after 150 in total, so the show delay must fall
        // between the two.
        Screens.idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        Screens.idle(50);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        client.onPageFinished(webView(landing), "http://roaming.example/");
        // After the finish callback and more idle time, the dialog is dismissed and the loading
        // view is gone.
        Screens.idle(150);
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, landing.findViewById(R.id.fragment_webview_loading).getVisibility());

        // After finish(), a new page start must leave the same dialog hidden.
        landing.finish();
        client.onPageStarted(webView(landing), "http://roaming.example/", null);
        Screens.idle(150);
        assertFalse(loading.isShowing());
    }

    @Test
    public void errorPaneTellsWhyTheNetworkIsNotUsable() {
        WebViewActivity landing = openLandingPage();
        WebViewClient client = shadowOf(webView(landing)).getWebViewClient();
        View pane = landing.findViewById(R.id.webview_error_pane);

        // No active network and both types disconnected: the error pane replaces the WebView with
        // the no-internet texts.
        network(null, false, false);
        client.onPageFinished(webView(landing), "http://roaming.example/");
        assertEquals(View.VISIBLE, pane.getVisibility());
        assertEquals(View.GONE, webView(landing).getVisibility());
        assertEquals(app().getString(R.string.webview_network_headline_no_internet), text(landing, R.id.webview_headline_text));
        assertEquals(app().getString(R.string.webview_network_message_no_internet), text(landing, R.id.webview_message_text));

        // This connected Wi-Fi entry is reused below for the Wi-Fi-only case.
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, true);
        network(wifi, true, false);
        client.onPageFinished(webView(landing), "http://roaming.example/");
        assertEquals(View.GONE, pane.getVisibility());
        assertEquals(View.VISIBLE, webView(landing).getVisibility());

        // Ethernet active while Wi-Fi and mobile are down is expected to give the headline about
        // Wi-Fi.
        network(network(ConnectivityManager.TYPE_ETHERNET, true), false, false);
        client.onPageFinished(webView(landing), "http://roaming.example/");
        assertEquals(app().getString(R.string.webview_network_headline_no_internet_because_wifi), text(landing, R.id.webview_headline_text));

        // where pure Wi-Fi is not allowed, Wi-Fi alone has no service for the page
        network(wifi, true, false);
        // Opened from a bare intent that carries only the URL instead of going through
        // openLandingPage.
        WebViewActivity mobileOnly = open(new Intent(app(), WebViewActivity.class).setData(Uri.parse("http://roaming.example/")));
        shadowOf(webView(mobileOnly)).getWebViewClient().onPageFinished(webView(mobileOnly), "http://roaming.example/");
        assertEquals(app().getString(R.string.webview_network_headline_no_internet_service), text(mobileOnly, R.id.webview_headline_text));

        network(network(ConnectivityManager.TYPE_MOBILE, true), false, true);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the expected message is the error text, a blank
        // line, then the try-again text.
        client.onReceivedError(webView(landing), -2, "host lookup", "http://roaming.example/");
        assertEquals(View.VISIBLE, pane.getVisibility());
        assertEquals(app().getString(R.string.strTextErrorWeb_Title), text(landing, R.id.webview_headline_text));
        assertEquals(app().getString(R.string.strTextErrorWeb_Text) + "\n\n" + app().getString(R.string.webview_try_again),
                text(landing, R.id.webview_message_text));
    }

    @Test
    public void warningClosesAndCancellingTheLoadingDialogStopsTheLoad() {
        WebViewActivity landing = openLandingPage();
        // Dialog id 2 is expected to be the warning with the barcode text, and id 1 (below) a
        // cancelable dialog.
        landing.showDialog(2);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.something_went_wrong_with_the_barcode),
                ((TextView) warning.findViewById(R.id.warning_message_text_view)).getText().toString());
        warning.findViewById(R.id.warning_button_one).performClick();
        assertFalse(warning.isShowing());

        // A one-element array, so the anonymous WebView can record the call.
        final boolean[] stopped = { false };
        WebViewFragment fragment = (WebViewFragment) landing.getSupportFragmentManager().findFragmentById(R.id.web_browser_fragment);
        // Swaps the fragment's private WebView for one that records stopLoading, so the test can
        // see that cancelling the dialog stops the load.
        ReflectionHelpers.setField(fragment, "webView", new WebView(landing) {
            @Override
            public void stopLoading() {
                stopped[0] = true;
            }
        });
        landing.showDialog(1);
        ShadowDialog.getLatestDialog().cancel();
        // Dialog.cancel hands its cancel message to a handler, so the queue must run before
        // stopped is checked.
        Screens.idle(0);
        assertTrue(stopped[0]);
    }

    @Test
    public void cookiesAreClearedOncePerProcess() {
        // Resets the static guard so the result does not depend on whether an earlier test already
        // cleared cookies in this process.
        ReflectionHelpers.setStaticField(CookieClearer.class, "cookiesCleared", false);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("http://roaming.example/", "a=1");
        CookieClearer.clearCookiesOnce(app());
        assertNull(cookies.getCookie("http://roaming.example/"));
        cookies.setCookie("http://roaming.example/", "a=1");
        // The second call finds the guard set and leaves the new cookie alone.
        CookieClearer.clearCookiesOnce(app());
        assertEquals("a=1", cookies.getCookie("http://roaming.example/"));
    }
}
