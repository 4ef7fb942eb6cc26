/*
 * Click listener that unchecks its ImgTogglePreference and only then calls notifyCheckedChanged,
 * so the notification runs with the unchecked state already set.
 */
package unnamed;

import android.view.View;

import de.meldalio.as.roamingmanager.utils.ImgTogglePreference;

public final class ToggleOffListener implements View.OnClickListener {
    final ImgTogglePreference preference;

    public ToggleOffListener(ImgTogglePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        preference.setChecked(false);
        ImgTogglePreference.notifyCheckedChanged(preference);
    }
}
