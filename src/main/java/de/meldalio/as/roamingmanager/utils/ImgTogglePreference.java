package de.meldalio.as.roamingmanager.utils;

import android.content.Context;
import android.preference.TwoStatePreference;
import android.util.AttributeSet;
import android.view.View;

import de.meldalio.as.roamingmanager.R;
import unnamed.ToggleOffListener;
import unnamed.ToggleOnListener;

/**
 * A two-state preference whose row shows an on and an off button; the button of the current
 * state shows as selected.
 */
public class ImgTogglePreference extends TwoStatePreference {

    public ImgTogglePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);

        final View on = view.findViewById(R.id.toggle_on);
        final View off = view.findViewById(R.id.toggle_off);
        on.setOnClickListener(new ToggleOnListener(this));
        off.setOnClickListener(new ToggleOffListener(this));
        on.setSelected(isChecked());
        off.setSelected(!isChecked());
    }

    /**
     * The row itself doesn't switch the state; its buttons do.
     */
    @Override
    protected void onClick() {
    }

    /**
     * Tells the change listener the new state and refreshes the row.
     */
    public static void notifyCheckedChanged(final ImgTogglePreference preference) {
        preference.callChangeListener(preference.isChecked());
        preference.notifyChanged();
    }
}
