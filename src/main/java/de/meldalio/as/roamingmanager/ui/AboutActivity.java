package de.meldalio.as.roamingmanager.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;
import unnamed.PackageUtils;
import unnamed.RoamingUtils;

/**
 * Displays the "About" page with the version number, sharing and market options
 * and the imprint.
 */
public class AboutActivity extends BaseSlidingActivity {

    /**
     * Fills the version line and decides where the imprint appears: embedded here on phones, or
     * reached through a button on tablets.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithMenu(R.layout.about_main);
        setupTitleBar(true);

        // The version line is hidden rather than left blank when the package info or its
        // versionName is missing.
        final PackageInfo pInfo = PackageUtils.getPackageInfo(this);
        final String version = pInfo == null ? null : pInfo.versionName;
        final boolean hasInfo = (version != null);

        final TextView versionDescription = (TextView)findViewById(R.id.about_version_description);
        if (hasInfo) {
            versionDescription.setText(getString(R.string.about_version_value, version));
        }
        setViewVisible(versionDescription, hasInfo);
        // Whether the upper separator shows is a per-configuration boolean resource.
        setViewVisibilityById(R.id.about_separator, getResources().getBoolean(R.bool.show_upper_separator_on_about_scr));

        // only show the "more apps" option, if available
        final Intent marketTelekomApps = RoamingUtils.buildMarketIntent(this, null);
        // A null intent means no market can be reached. It hides both the "more apps" row and the
        // market button below.
        setViewVisibilityById(R.id.about_cr_app_more_l, marketTelekomApps != null);

        // only show the market button if a market is available and we're not on a tablet
        setViewVisibilityById(R.id.about_cr_app_market, (marketTelekomApps != null) && !RoamingUtils.isTablet(this));

        final String imprintUrl = getString(R.string.imprint_url);

        // Setup the Imprint screen here, if available.
        // The imprint appears in exactly one place: the embedded web view on phones, or the button
        // that opens a separate screen on tablets.
        if (!TextUtils.isEmpty(imprintUrl)) {
            final boolean embedImprintIntoAboutScreen = !RoamingUtils.isTablet(this);
            if (embedImprintIntoAboutScreen) {
                final WebView imprintWebView = (WebView)findViewById(R.id.about_imprint_content);
                imprintWebView.loadUrl(getString(R.string.imprint_url));
                findViewById(R.id.about_imprint_button).setVisibility(View.GONE);
            } else {
                findViewById(R.id.about_imprint_layout).setVisibility(View.GONE);
            }
        } else {
            // if there's no imprint url, don't show the button or embedded web view
            findViewById(R.id.about_imprint_layout).setVisibility(View.GONE);
            findViewById(R.id.about_imprint_button).setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getSelectedItemId() {
        return R.id.sliding_menu_item_about;
    }

    @Override
    protected final boolean shouldShowLicenceItem() {
        return true;
    }

    /**
     * Click handler; the View argument is not used.
     */
    public void launchTermsActivity(final View view) {
        startActivityOf(TermsAndConditionsActivity.class);
    }

    public void shareApp(final View view) {
        final Intent shareApp = new Intent(Intent.ACTION_SEND);
        shareApp.setType("text/plain");

        final String shareBody = getString(
                R.string.share_app_message_body,
                getString(R.string.app_name),
                Build.MODEL,
                getString(R.string.official_app_url));
        shareApp.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(Intent.createChooser(shareApp, getString(R.string.share_title)));
    }

    public void launchMarketTelekomApps(final View view) {
        // "%%22" produces a literal %22, the URL-encoded double quote, so a tag "Foo Bar" gives
        // search?q=pub:%22Foo%20Bar%22.
        final String query = String.format("search?q=pub:%%22%s%%22", Uri.encode(getString(R.string.strMarketQueryTag)));
        final Intent marketIntent = RoamingUtils.buildMarketIntent(this, query);
        RoamingUtils.startIntentSafely(this, marketIntent);
    }

    /**
     * Opens this app's own market entry by package name.
     */
    public void launchMarketAppDetails(final View view) {
        RoamingUtils.openMarketDetails(this, getPackageName());
    }

    /**
     * Opens the imprint in a separate web view screen.
     *
     * @param view the view that was clicked (not used).
     */
    public void switchToImprintView(final View view) {
        WebViewActivity.openImprint(this);
    }
}
