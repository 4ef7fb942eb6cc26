/*
 * Routes the app start. It first cancels outstanding roaming notifications. A deprecated version
 * is sent to the not-usable screen. A supported SIM is sent to the tutorial question or the
 * landing page. Otherwise the activity stays open showing the incompatible SIM layout. Each
 * forwarding branch finishes this activity so it is not left in the back stack.
 */
package de.meldalio.as.roamingmanager.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import de.meldalio.as.roamingmanager.R;
import unnamed.AppPreferences;
import unnamed.NotificationCenter;
import unnamed.NotificationCenterProvider;
import unnamed.PackageUtils;
import unnamed.RoamingNotice;
import unnamed.RoamingUtils;
import unnamed.SimInfo;

public class WelcomeActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RoamingNotice[] statusTypes = new RoamingNotice[]{RoamingNotice.OFFER, RoamingNotice.LOSS_OF_SPEED,
                RoamingNotice.UPDATE_AVAILABLE, RoamingNotice.ENABLE_DATA_ROAMING, RoamingNotice.EXPIRY,
                RoamingNotice.EIGHTY_PERCENT};
        NotificationCenter notificationCenter = NotificationCenterProvider.get(this);
        for (RoamingNotice statusType : statusTypes) {
            // Cancellation is keyed by each notice type's priority value, covering all six types
            // listed above.
            notificationCenter.cancel(statusType.getPriority());
        }

        // Check for deprecated version.
        final AppPreferences pref = new AppPreferences(this);
        if (pref.isDeprecatedVersion()) {
            final Intent intent = new Intent(this, NotUsableActivity.class);
            startActivity(intent);

            finish();
            return;
        }

        // A supported operator for the SIM's IMSI passes this check; a BlackBerry also passes when
        // the disable_imsi_check_for_asc_app flag is true.
        if (PackageUtils.isSupportedOperator(this, SimInfo.getInstance(this).getImsi()) ||
                (RoamingUtils.isBlackBerry() && getResources().getBoolean(R.bool.disable_imsi_check_for_asc_app))) {
            if (pref.shouldShowTutorial()) {
                Intent tutorialIntent = new Intent(this, TutorialSelectionActivity.class);
                startActivity(tutorialIntent);
                // The tutorial is marked shown right after the selection screen starts, before the
                // user answers it.
                pref.markTutorialShown();
            } else {
                WebViewActivity.openLandingPage(this);
            }
            finish();
            return;
        }

        setContentView(R.layout.incompatible_sim);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

}
