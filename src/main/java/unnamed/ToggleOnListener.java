/*
 * Click listener that checks its ImgTogglePreference and only then calls notifyCheckedChanged, so
 * the notification runs with the checked state already set.
 */
package unnamed;

import android.view.View;

import de.meldalio.as.roamingmanager.utils.ImgTogglePreference;

public final class ToggleOnListener implements View.OnClickListener {
    final ImgTogglePreference preference;

    public ToggleOnListener(ImgTogglePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        preference.setChecked(true);
        ImgTogglePreference.notifyCheckedChanged(preference);
    }
}
