/*
 * Preference click handler that opens the system roaming settings through RoamingUtils for the
 * given settings activity.
 */
package unnamed;

import android.preference.Preference;

import de.meldalio.as.roamingmanager.ui.SettingsMainActivity;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
	private final SettingsMainActivity activity;
	
	public SettingsPreferenceClickListener(SettingsMainActivity parent) {
		this.activity = parent;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		RoamingUtils.openRoamingSettings(activity);
		
		// Returning true marks the click as handled.
		return true;
	}
	
}
