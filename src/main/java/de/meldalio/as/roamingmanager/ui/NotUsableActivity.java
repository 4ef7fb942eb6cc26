package de.meldalio.as.roamingmanager.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;
import unnamed.RoamingUtils;

/**
 * Shown when this version of the app can no longer be used.
 *
 * This activity offers an upgrade in the market and a link to the landing page.
 */
public class NotUsableActivity extends BaseSlidingActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses plain setContentView, unlike the screens that use setContentWithMenu.
        setContentView(R.layout.not_usable_router_activity);
        setupTitleBar(false);
    }

    @Override
    protected final int getSelectedItemId() {
        // -1 cannot equal any generated resource id.
        return -1;
    }

    public void onClickUpgrade(final View view) {
        RoamingUtils.openMarketDetails(this, getPackageName());
    }

    public void onClickOpenLandingPage(final View view) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RoamingUtils.getString(this, R.string.official_website)));
        startActivity(browserIntent);
        // Finishes after handing off to the browser, so Back does not return here.
        finish();
    }
}
