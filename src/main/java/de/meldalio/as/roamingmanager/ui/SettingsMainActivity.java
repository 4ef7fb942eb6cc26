/*
 * Shows the app settings inside the sliding-menu layout by hosting a PreferenceListFragment that
 * is configured through arguments. onCreate picks the preference XML and adds the fragment to the
 * content container. onStart then attaches a click listener to the auto-start preference, which
 * needs the fragment's preferences to be present by that time.
 */
package de.meldalio.as.roamingmanager.ui;

import android.os.Bundle;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;
import unnamed.PreferenceListFragment;
import unnamed.SettingsPreferenceClickListener;
import unnamed.RoamingUtils;

/**
 * Activity to show the options / config page using formatted list items.
 */
public class SettingsMainActivity extends BaseSlidingActivity {

    private PreferenceListFragment preferences;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new PreferenceListFragment();
        final Bundle args = new Bundle();
        // BlackBerry devices get a separate preference set. The arguments must be set before the
        // fragment is added.
        if (RoamingUtils.isBlackBerry()) {
            args.putInt("preferences_id", R.xml.preferences_bb);
        } else {
            args.putInt("preferences_id", R.xml.preferences);
        }
        args.putInt("list_layout_id", R.layout.preferences_activity);
        this.preferences.setArguments(args);

        setContentWithMenu(R.layout.preferences_activity_root);
        setupTitleBar(true);

        // put the preference fragment into the content container
        fragmentManager.beginTransaction().add(R.id.preferences_activity_root_content, preferences).commit();
    }

    @Override
    protected final int getSelectedItemId() {
        return R.id.sliding_menu_item_settings;
    }

    @Override
    public void onStart() {
        super.onStart();
        preferences.findPreferenceByKey(getString(R.string.preference_auto_start))
                .setOnPreferenceClickListener(new SettingsPreferenceClickListener(this));
    }

}
