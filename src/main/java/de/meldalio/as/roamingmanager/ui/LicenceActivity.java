package de.meldalio.as.roamingmanager.ui;

import android.os.Bundle;
import android.webkit.WebView;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;

/**
 * Activity invoked from the menu ("Licenses"), to show the licenses used by the app.
 */
public class LicenceActivity extends BaseSlidingActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithMenu(R.layout.licenses_activity);
        setupTitleBar(true);

        final WebView webview = (WebView)findViewById(R.id.license_text);
        webview.loadUrl("file:///android_asset/licences.html");
    }
}
