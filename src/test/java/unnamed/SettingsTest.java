/*
 * Checks the settings screen's preference list. The list is found as the list view inside
 * preferences_activity_root_content, and its title is read from row 0 of the adapter. The tests
 * cover the single auto-start row, a title that depends on the device brand, a tap that opens the
 * data roaming settings, and on/off buttons that write auto_start to the default shared
 * preferences and reflect it when the row is rebuilt.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.app;
import static unnamed.Screens.next;
import static unnamed.Screens.start;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.SettingsMainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static ListView preferences(SettingsMainActivity settings) {
        // The lookup is scoped to the root content because the sliding menu's list uses the same
        // android list id in these screens.
        return (ListView) settings.findViewById(R.id.preferences_activity_root_content).findViewById(android.R.id.list);
    }

    private static String title(SettingsMainActivity settings) {
        // Relies on the adapter item's toString being the row title; the asserts below compare it
        // to plain strings.
        return preferences(settings).getAdapter().getItem(0).toString();
    }

    @Test
    public void listsThePreferencesOfTheDevicesFile() {
        SettingsMainActivity settings = start(SettingsMainActivity.class);
        assertEquals(1, preferences(settings).getAdapter().getCount());
        assertEquals("Start automatically", title(settings));

        // A new start after the brand change shows a different title, so the title is chosen each
        // time the screen builds its list.
        ShadowBuild.setBrand("BlackBerry");
        assertEquals("Start automatically on this BlackBerry", title(start(SettingsMainActivity.class)));
    }

    @Test
    public void autoStartRowOpensTheRoamingSettings() {
        // The roaming settings intent is made resolvable first, so the row's tap has a handler to
        // start.
        Screens.resolvable(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        ListView list = preferences(start(SettingsMainActivity.class));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, next().getAction());
    }

    @Test
    public void onAndOffButtonsSwitchAutoStartAndKeepTheChoice() {
        ListView list = preferences(start(SettingsMainActivity.class));
        // Rows are rebuilt from the adapter after each click, so the selection checks read the
        // stored choice rather than the state of the view that was clicked.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.toggle_on).performClick();
        // The default of false means a true result can only come from the click's write.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("auto_start", false));
        row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(R.id.toggle_on).isSelected());
        assertFalse(row.findViewById(R.id.toggle_off).isSelected());

        row.findViewById(R.id.toggle_off).performClick();
        // The default of true means a false result proves the off click wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("auto_start", true));
        row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(R.id.toggle_off).isSelected());
    }
}
