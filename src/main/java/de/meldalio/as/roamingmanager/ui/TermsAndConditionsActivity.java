package de.meldalio.as.roamingmanager.ui;

import android.os.Bundle;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;

/**
 * Displays the terms and conditions in a separate screen / activity.
 */
public class TermsAndConditionsActivity extends BaseSlidingActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened from AboutActivity.launchTermsActivity. It uses plain setContentView, without the
        // menu wrapper.
        setContentView(R.layout.terms_and_conditions);
        setupTitleBar(false);
    }
}
