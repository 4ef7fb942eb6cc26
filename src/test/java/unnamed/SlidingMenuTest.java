/*
 * Exercises the sliding menu and options menu shared by the app's screens, mostly through
 * FaqActivity. The tests cover the title button and back key, each row starting its screen after
 * the menu closes, the current screen's row highlight, debug options, roaming settings resolution,
 * cover-mode walkthroughs, the inactivity restart at the splash, rotation on a large screen and
 * light text colours. Started intents are read with Screens.next and assertStarted.
 * BaseSlidingActivity.lastOnStopTimestampMillis and the ToggleSettings flag are static and outlive
 * a test, so tests that change them set them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.assertStarted;
import static unnamed.Screens.next;
import static unnamed.Screens.start;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.AboutActivity;
import de.meldalio.as.roamingmanager.ui.FaqActivity;
import de.meldalio.as.roamingmanager.ui.LicenceActivity;
import de.meldalio.as.roamingmanager.ui.SettingsMainActivity;
import de.meldalio.as.roamingmanager.ui.SplashActivity;
import de.meldalio.as.roamingmanager.ui.TutorialActivity;
import de.meldalio.as.roamingmanager.ui.TutorialSelectionActivity;
import de.meldalio.as.roamingmanager.ui.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    private static void key(FaqActivity activity, int action) {
        // Sends one back-key event with the given action; the tests send a down and then an up to
        // make one press.
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void titleButtonTogglesMenuAndBackClosesItBeforeLeaving() {
        FaqActivity faq = start(FaqActivity.class);
        assertEquals("FAQ", ((TextView) faq.findViewById(android.R.id.title)).getText());
        View button = faq.findViewById(R.id.title_menu_button);

        // The first click opens the menu and selects the button; the second click closes the menu
        // and deselects it.
        button.performClick();
        assertTrue(faq.getSlidingMenu().isMenuShowing());
        assertTrue(button.isSelected());
        button.performClick();
        assertFalse(faq.getSlidingMenu().isMenuShowing());
        assertFalse(button.isSelected());

        // With the menu open, the first back press only closes the menu and the screen stays. The
        // next press finishes the activity.
        button.performClick();
        key(faq, KeyEvent.ACTION_DOWN);
        key(faq, KeyEvent.ACTION_UP);
        assertFalse(faq.getSlidingMenu().isMenuShowing());
        assertFalse(faq.isFinishing());
        key(faq, KeyEvent.ACTION_DOWN);
        key(faq, KeyEvent.ACTION_UP);
        assertTrue(faq.isFinishing());
    }

    @Test
    public void menuRowsOpenTheirScreensOnceTheMenuHasClosed() {
        FaqActivity faq = start(FaqActivity.class);
        ListView list = (ListView) faq.findViewById(android.R.id.list);
        // Maps each clickable row id to the screen its click must start. Rows whose id is missing
        // from the map, such as the section heading, are skipped by the loop.
        Map<Integer, Class<?>> screens = new LinkedHashMap<Integer, Class<?>>();
        screens.put(R.id.sliding_menu_item_tutorial, TutorialActivity.class);
        screens.put(R.id.sliding_menu_item_faq, FaqActivity.class);
        screens.put(R.id.sliding_menu_item_settings, SettingsMainActivity.class);
        screens.put(R.id.sliding_menu_item_help, WebViewActivity.class);
        screens.put(R.id.sliding_menu_item_landingpage, WebViewActivity.class);
        screens.put(R.id.sliding_menu_item_about, AboutActivity.class);

        int opened = 0;
        for (int position = 0; position < list.getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            Class<?> screen = screens.get(row.getId());
            // Only the row of the current screen has a background; since the test runs on
            // FaqActivity, that is the FAQ row.
            assertEquals(row.getId() == R.id.sliding_menu_item_faq, row.getBackground() != null);
            if (screen == null) {
                continue;
            }
            assertTrue(list.getAdapter().isEnabled(position));
            // The menu is opened before each click so the test can see the click close it. The
            // screen is started only once the menu is closed.
            faq.getSlidingMenu().toggle();
            list.performItemClick(row, position, position);
            assertFalse(faq.getSlidingMenu().isMenuShowing());
            assertStarted(screen);
            opened++;
        }
        // Six mapped ids, and each must be met by a clickable row.
        assertEquals(6, opened);
        // the section heading is the one row that can't be clicked
        assertFalse(list.getAdapter().isEnabled(2));
    }

    @Test
    public void optionsMenuHidesDebugItemsAndShowsLicencesOnlyOnAbout() {
        FaqActivity faq = start(FaqActivity.class);
        // MenuBuilder is the platform's internal Menu class. It lets the options menu be built
        // without an action bar.
        Menu menu = new MenuBuilder(faq);
        faq.onCreateOptionsMenu(menu);
        // On the FAQ screen, licences and the cover-mode item are hidden and roaming settings is
        // shown. On About, licences are shown.
        assertFalse(menu.findItem(R.id.menu_licences).isVisible());
        assertFalse(menu.findItem(R.id.menu_cover_mode_one_shot).isVisible());
        assertTrue(menu.findItem(R.id.menu_roaming_settings).isVisible());

        AboutActivity about = start(AboutActivity.class);
        menu = new MenuBuilder(about);
        about.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_licences).isVisible());
    }

    @Test
    public void roamingSettingsOpenTheFirstScreenThatResolves() {
        FaqActivity faq = start(FaqActivity.class);
        // With nothing registered as resolvable, the item starts nothing.
        shadowOf(faq).clickMenuItem(R.id.menu_roaming_settings);
        assertNull(next());

        Screens.resolvable(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        shadowOf(faq).clickMenuItem(R.id.menu_roaming_settings);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, next().getAction());

        // Once the phone's network settings activity also resolves, it is started rather than the
        // roaming settings action, so it is tried first.
        Screens.resolvable(new Intent(Intent.ACTION_MAIN).setClassName(
                "com.android.phone", "com.android.phone.MobileNetworkSettings"));
        shadowOf(faq).clickMenuItem(R.id.menu_roaming_settings);
        assertEquals("com.android.phone.MobileNetworkSettings", next().getComponent().getClassName());
    }

    @Test
    public void optionsItemsOpenTheirScreens() {
        FaqActivity faq = start(FaqActivity.class);
        shadowOf(faq).clickMenuItem(R.id.menu_licences);
        assertStarted(LicenceActivity.class);
        shadowOf(faq).clickMenuItem(R.id.menu_debug_url);
        assertEquals("http://roaming.example/debug", next().getDataString());
        shadowOf(faq).clickMenuItem(R.id.menu_splash);
        assertStarted(SplashActivity.class);
        shadowOf(faq).clickMenuItem(R.id.menu_tutorial_question);
        assertStarted(TutorialSelectionActivity.class);

        // The flag is read before and after the click to check that it flipped. The static
        // toggleEnabled call then flips it back, so later tests start from the same value.
        boolean enabled = new ToggleSettings(faq).isEnabled();
        shadowOf(faq).clickMenuItem(R.id.menu_toggle_settings);
        assertEquals(!enabled, new ToggleSettings(faq).isEnabled());
        ToggleSettings.toggleEnabled();

        shadowOf(faq).clickMenuItem(R.id.menu_screen_density);
        // Robolectric's default qualifiers give mdpi density and a normal screen size, which the
        // toast reports.
        assertEquals("mdpi / normal", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coverModeWalksTheMenuScreensInRowOrder() {
        FaqActivity faq = start(FaqActivity.class);
        shadowOf(faq).clickMenuItem(R.id.menu_cover_mode_one_shot);
        assertStarted(TutorialActivity.class);

        shadowOf(faq).clickMenuItem(R.id.menu_cover_mode_autopilot);
        // Sixty seconds of looper time lets the autopilot walk through all the menu screens. The
        // queue is then drained into an array whose trailing null proves that nothing else was
        // started.
        Screens.idle(60000);
        // the newest started screen comes first
        String[] expected = { AboutActivity.class.getName(), SettingsMainActivity.class.getName(),
                TutorialActivity.class.getName(), FaqActivity.class.getName(),
                WebViewActivity.class.getName(), WebViewActivity.class.getName(), null };
        String[] started = new String[expected.length];
        for (int i = 0; i < started.length; i++) {
            Intent intent = next();
            started[i] = intent == null ? null : intent.getComponent().getClassName();
        }
        assertEquals(Arrays.asList(expected), Arrays.asList(started));
    }

    @Test
    public void comingBackAfterTheTimeoutRestartsAtTheSplash() {
        // The static stop timestamp is reset so earlier tests can't affect the age computed below.
        BaseSlidingActivity.lastOnStopTimestampMillis = 0;
        ActivityController<FaqActivity> faq = Robolectric.buildActivity(FaqActivity.class).setup();
        faq.pause().stop();
        // Moving the stored stop time back 29 minutes makes the last stop look 29 minutes old, and
        // resuming starts nothing.
        BaseSlidingActivity.lastOnStopTimestampMillis -= Duration.ofMinutes(29).toMillis();
        faq.restart().start().resume();
        assertNull(next());

        faq.pause().stop();
        // At 31 minutes, resuming starts the splash with FLAG_ACTIVITY_NEW_TASK, so the timeout
        // lies between 29 and 31 minutes.
        BaseSlidingActivity.lastOnStopTimestampMillis -= Duration.ofMinutes(31).toMillis();
        faq.restart().start().resume();
        Intent splash = next();
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Resets the static timestamp again so later tests see no elapsed time.
        BaseSlidingActivity.lastOnStopTimestampMillis = 0;
    }

    @Test
    public void screenWithoutItsOwnRowHighlightsNoneAndCoverModeStartsAtTheFirstScreen() {
        LicenceActivity licence = start(LicenceActivity.class);
        ListView list = (ListView) licence.findViewById(android.R.id.list);
        // LicenceActivity has no menu row of its own, so no row is highlighted.
        for (int position = 0; position < list.getCount(); position++)
            assertNull(list.getAdapter().getView(position, null, list).getBackground());

        shadowOf(licence).clickMenuItem(R.id.menu_cover_mode_one_shot);
        // From a screen without its own row, one-shot cover mode starts at the first screen of the
        // walk, a web view of the landing page.
        assertEquals("http://roaming.example/", next().getDataString());
    }

    @Test
    @Config(qualifiers = "large-port")
    public void rotationOnALargeScreenKeepsOneMenuAndOnePreferenceList() {
        ActivityController<SettingsMainActivity> settings = Robolectric.buildActivity(SettingsMainActivity.class).setup();
        SettingsMainActivity before = settings.get();
        // Adding the land qualifier rotates the large screen. assertSame shows the activity
        // handles the change without being recreated, and after the relayout the content and menu
        // containers still hold one child each.
        RuntimeEnvironment.setQualifiers("+land");
        settings.configurationChange();
        assertSame(before, settings.get());
        assertEquals(1, ((ViewGroup) before.findViewById(R.id.preferences_activity_root_content)).getChildCount());
        ViewGroup menu = (ViewGroup) before.findViewById(R.id.sliding_menu_container);
        assertEquals(1, menu.getChildCount());

        before.getSlidingMenu().toggle();
        // Idling lets the opened menu lay out, so its width matches the menu_width dimension.
        Screens.idle(0);
        assertEquals(before.getResources().getDimensionPixelSize(R.dimen.menu_width), menu.getWidth());
    }

    private static boolean light(View text) {
        // Text counts as light when the luminance of its current colour is above one half.
        return Color.luminance(((TextView) text).getCurrentTextColor()) > 0.5f;
    }

    @Test
    public void slidingScreensShowLightTextsOnTheirDarkWindowAndQuestionsBesideTheIndicator() {
        ListView preferences = (ListView) start(SettingsMainActivity.class).findViewById(R.id.preferences_activity_root_content).findViewById(android.R.id.list);
        assertTrue(light(preferences.getAdapter().getView(0, null, preferences).findViewById(android.R.id.title)));
        assertTrue(light(start(AboutActivity.class).findViewById(R.id.about_version_description)));
        ExpandableListView faq = start(FaqActivity.class).expandableList;
        View question = faq.getExpandableListAdapter().getGroupView(1, false, null, faq);
        assertTrue(light(question));
        assertTrue(light(faq.getExpandableListAdapter().getChildView(1, 0, true, null, faq)));
        // Question rows carry 40 px of left padding, which puts their text beside the group
        // indicator.
        assertEquals(40, question.getPaddingLeft());
    }
}
