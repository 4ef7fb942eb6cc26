/*
 * Configures a sliding-menu screen from intent extras and hands the intent's data URI to the
 * WebViewFragment declared in its layout. The static open helpers build that intent through
 * launch, pairing a URL string resource with a title and the menu item to highlight. Managed
 * dialog requests are forwarded to the fragment's createDialog.
 */
package de.meldalio.as.roamingmanager.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;
import unnamed.RoamingUtils;

/**
 * Shows the page given as intent data in a {@link WebViewFragment}, with title and
 * selected menu item taken from the intent extras.
 */
public class WebViewActivity extends BaseSlidingActivity {

    private boolean pureWifiAllowed;

    private Uri uri;

    private WebViewFragment fragment;

    private int menuItemId;

    private int layoutResId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int titleId = getIntent().getIntExtra("title_id", -1);
        // The default of -1 means no title was passed; resource ids are positive, so only real ids
        // reach setTitle.
        if (titleId >= 0) {
            setTitle(titleId);
        }

        // Returned by getSelectedItemId to mark the sliding menu entry; it is -1 when the extra is
        // absent.
        this.menuItemId = getIntent().getIntExtra("menu_item_id", -1);

        this.layoutResId = getIntent().getIntExtra("layout_res_id", R.layout.web_browser_with_topic_bar);
        this.pureWifiAllowed = getIntent().getBooleanExtra("pure_wifi_allowed", false);
        this.uri = getIntent().getData();

        if (uri == null) {
            Log.i("WebViewActivity", "Started without a uri to load. finishing.");
            finish();
        }

        setContentWithMenu(layoutResId);
        setupTitleBar(true);

        // look up the fragment declared in the layout
        this.fragment = (WebViewFragment)fragmentManager.findFragmentById(R.id.web_browser_fragment);
        // The layout must declare a WebViewFragment with id web_browser_fragment. The URI and the
        // Wi-Fi flag are set here so they are in place before the fragment's onResume reads the
        // URI.
        fragment.setUri(uri);
        fragment.setPureWifiAllowed(this.pureWifiAllowed);
    }

    @Override
    public Dialog onCreateDialog(final int id) {
        return this.fragment.createDialog(id);
    }

    @Override
    public final int getSelectedItemId() {
        return this.menuItemId;
    }

    private static void launch(
            final Context context,
            final Uri url,
            final int titleId,
            final int menuItemId) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(url);
        intent.putExtra("title_id", titleId);
        intent.putExtra("menu_item_id", menuItemId);
        // launch always sets pure_wifi_allowed to true and never sets layout_res_id. Every
        // helper-opened page therefore uses the default browser layout and accepts a Wi-Fi-only
        // connection.
        intent.putExtra("pure_wifi_allowed", true);
        context.startActivity(intent);
    }

    public static void openLandingPage(final Context context) {
        launch(context, Uri.parse(RoamingUtils.getString(context, R.string.official_website)), R.string.string_cr_wpbrowser_topic_landingpage, R.id.sliding_menu_item_landingpage);
    }

    public static void openHelpPage(final Context context) {
        launch(context, Uri.parse(RoamingUtils.getString(context, R.string.help_url)), R.string.strTitleHelp, R.id.sliding_menu_item_help);
    }

    public static void openImprint(final Context context) {
        // The imprint keeps the About menu entry highlighted, because AboutActivity opens it from
        // its imprint button.
        launch(context, Uri.parse(RoamingUtils.getString(context, R.string.imprint_url)), R.string.string_title_imprint, R.id.sliding_menu_item_about);
    }

}
