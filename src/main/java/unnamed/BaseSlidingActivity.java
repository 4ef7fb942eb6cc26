package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.LicenceActivity;
import de.meldalio.as.roamingmanager.ui.SplashActivity;
import de.meldalio.as.roamingmanager.ui.TutorialSelectionActivity;

/**
 * Base class for all sliding activities. Performs all the necessary initialization of the sliding menu.
 * Behind the scenes, the Android SlidingMenu library is used.
 * <p>
 * Subclasses must call setContentWithMenu() instead of setContentView() if activity's content should be shown in a sliding menu.
 */

public abstract class BaseSlidingActivity extends SlidingMenuActivityBase {

	/**
	 * Static, so it holds the last stop of any sliding activity in the process; it stays 0 until
	 * the first onStop().
	 */
	public static long lastOnStopTimestampMillis = 0;	// time of the last onStop() call
	
	/**
	 * Sets up the window, the transition and the screen orientation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature() must run before any content view is set, or Android throws;
		// setContentWithMenu() and setupTitleBar() therefore belong after this.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);		// the custom title is set up in setupTitleBar()
		getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark);
		// Zero resources turn off the switch animation; onResume() repeats this for instances
		// brought back to the front.
		overridePendingTransition(0, 0);

		// The same boolean resource picks fixed width or offset in updateBehindWidth(); when it is
		// false the screen is locked to portrait.
		if(!getResources().getBoolean(R.bool.wide_layout))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * Behind width and offset come from dimension resources that can differ per configuration, so
	 * they are read again before the change is passed on.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		updateBehindWidth();
		
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Subclasses with the need to show a sliding menu instead of populating the whole content view should call this method instead of setContentView(),
	 * passing the layout resource id of their content.
	 */
	protected final void setContentWithMenu(int layoutId) {
		SlidingMenu sm = slidingHelper.slidingMenu;
		
		// touch mode of the content above the menu
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// set the shadow width and shadow image to show when the menu is open
		sm.setShadowWidthRes(R.dimen.menu_shadow_width);
		sm.setShadowDrawable(R.drawable.menu_shadow);

		// set the actually visible offset width or ratio of our sliding menu
		updateBehindWidth();
		
		// set the initial fade value
		sm.setFadeDegree(0.7f);

		// fade the menu while it slides
		sm.setFadeEnabled(true);

		// activate the soon-to-be-hidden sliding menu
		setContentView(layoutId);
		setBehindContentView(getLayoutInflater().inflate(R.layout.sliding_menu_behind, null));
		// The container id must exist in the behind layout set just above; commit() runs the
		// transaction later, not during this call.
		this.fragmentManager.beginTransaction().add(R.id.sliding_menu_container, new MenuListFragment()).commit();

		// we're interested in menu opened/closed notifications
		sm.setOnCloseListener(new SlidingMenuCloseListener(this));
		// Both listeners look up the title bar toggle button without a null check, so
		// setupTitleBar() must have put it in place before the menu first opens or closes.
		sm.setOnOpenListener(new SlidingMenuOpenListener(this));
	}
	
	/**
	 * Returns the resource id of the currently selected menu item, for rendering with a different background.
	 * Subclasses that come with their own menu item should override this.
	 */
	protected int getSelectedItemId() {
		// Default when the activity has no menu item of its own.
		return -1;
	}
	
	/**
	 * Configure the width of the visible "behind" part of the sliding menu dranwer.
	 */
	private void updateBehindWidth() {
		// The two setters are alternatives: a fixed menu width when the flag is set, otherwise a
		// fixed width left visible for the content.
		SlidingMenu sm = slidingHelper.slidingMenu;

		// depending on the layout flag, the width is either a fixed dimension or just an offset
		if (getResources().getBoolean(R.bool.wide_layout))
			sm.setBehindWidthRes(R.dimen.menu_width);
		else
			sm.setBehindOffsetRes(R.dimen.menu_behind_offset);
	}

	@Override
	protected void onStop() {
		// make sure to close the sliding menu before we're actually stopped
		slidingHelper.slidingMenu.showContent();
		// Any subclass instance overwrites this on its own stop.
		lastOnStopTimestampMillis = System.currentTimeMillis();
		
		super.onStop();
	}
	
	/**
	 * Closes the sliding menu and starts the activity for the clicked menu item once the menu is closed.
	 */
	public void switchActivity(final View v) {
		// The listener is set before the menu is closed, so it is in place when the menu reports
		// closed; DelayedMenuAction clears it after one use.
		slidingHelper.slidingMenu.setOnClosedListener(new DelayedMenuAction(this, v));
		slidingHelper.slidingMenu.showContent();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Also needed here because startActivityOf() reorders existing instances to the front,
		// which skips onCreate().
		overridePendingTransition(0, 0);
		
		try {
			// Exceptions from the resume handler are caught so onResume() always completes.
			ResumeHandler.getInstance(this).onActivityResumed();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Called when back hardware button is pressed. We want to properly close the sliding menu instead of exiting the application.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the menu shows; other keys, and Back otherwise, get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingHelper.slidingMenu.isMenuShowing()) {
			slidingHelper.slidingMenu.showContent();
			
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Sets up the title bar for the current activity, either with or without the menu toggle button.
	 */
	protected final void setupTitleBar(boolean withTitle) {
		Window w = getWindow();
		
		// Needs FEATURE_CUSTOM_TITLE from onCreate(); call this after setContentView() so the
		// title views can be found below.
		w.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		
		// make sure the title text is set
		TextView tv = (TextView) findViewById(android.R.id.title);
		// The custom title layout must contain android.R.id.title, or this throws.
		tv.setText(getTitle());
		
		// show or hide the menu toggle button
		setViewVisibilityById(R.id.title_menu_button, withTitle);

		// the button toggles the sliding menu
		final ImageButton button = (ImageButton) findViewById(R.id.title_menu_button);
		// The listener is attached even when the button is hidden.
		button.setOnClickListener(new MenuToggleClickListener(this));
		
		// The button's grandparent is forced visible; each step up is checked, so a missing button
		// or a non-View parent just skips this.
		View granny = null;
		
		if (button != null) {
			ViewParent parent = button.getParent();
			
			if (parent != null && parent instanceof View) {
				ViewParent grandParent = ((View) parent).getParent();
				
				if (grandParent != null && grandParent instanceof View)
					granny = (View) grandParent;
			}
		}
		
		if (granny != null)
			granny.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sets the visibility of a view, determined by resource id.
	 */
	protected final void setViewVisibilityById(int resId, boolean visible) {
		setViewVisible(findViewById(resId), visible);
	}
	
	protected static void setViewVisible(View v, boolean visible) {
		if(v == null)
			throw new IllegalArgumentException("View must not be null");
		
		// GONE rather than INVISIBLE, so a hidden view frees its layout space.
		v.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		
		inflater.inflate(R.menu.options, menu);
		
		boolean showLicence = shouldShowLicenceItem();
		MenuItem licenceItem = menu.findItem(R.id.menu_licences);
		licenceItem.setVisible(showLicence);
		licenceItem.setEnabled(showLicence);

		menu.setGroupVisible(R.id.menu_debug_group, getResources().getBoolean(R.bool.debug));
		
		return true;
	}
	
	/**
	 * Subclasses may overwrite this if they want to show the Licence item in the main menu.
	 */
	protected boolean shouldShowLicenceItem() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every handled id returns true; only unknown ids reach the superclass.
		boolean result = true;
		
		switch (item.getItemId()) {
			case R.id.menu_roaming_settings:
				RoamingUtils.openRoamingSettings(this);
				
				break;
			case R.id.menu_licences:
				startActivityOf(LicenceActivity.class);
				
				break;
			case R.id.menu_debug_url:
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.debug_url)));
				
				startActivity(i);
				
				break;
			case R.id.menu_toggle_settings:
				ToggleSettings.toggleEnabled();
				
				break;
			case R.id.menu_cover_mode_one_shot:
				CoverModeRunner cmr = new CoverModeRunner(this);
				
				cmr.runOneShot();
				
				break;
			case R.id.menu_cover_mode_autopilot:
				CoverModeRunner cmr2 = new CoverModeRunner(this);
				
				cmr2.runAutopilot();
				
				break;
			case R.id.menu_splash:
				startActivityOf(SplashActivity.class);
				
				break;
			case R.id.menu_tutorial_question:
				startActivityOf(TutorialSelectionActivity.class);
				
				break;
				
				case R.id.menu_screen_density:
					// Builds a toast such as "xhdpi / normal": density bucket, then screen size
					// bucket.
					StringBuilder sb = new StringBuilder();
					DisplayMetrics metrics = getResources().getDisplayMetrics();
					int densityDpi = metrics.densityDpi;
					String dpi;
					switch (densityDpi) {
				        case DisplayMetrics.DENSITY_LOW:
				        	dpi = "ldpi"; 
				            break;
				        case DisplayMetrics.DENSITY_MEDIUM:
				        	dpi = "mdpi"; 
				            break;
				        case DisplayMetrics.DENSITY_HIGH:
				        	dpi = "hdpi"; 
				            break;
				        case DisplayMetrics.DENSITY_XHIGH:
				        	dpi = "xhdpi"; 
				            break;
				        case DisplayMetrics.DENSITY_XXHIGH:
				        	dpi = "xxhdpi"; 
				            break;
				        case DisplayMetrics.DENSITY_XXXHIGH:
				        	dpi = "xxxhdpi"; 
				            break;
				        default:
				        	dpi = "unknown: " + densityDpi + " (check DisplayMetrics.DENSITY_... values)"; 
				            break;
					}
					sb.append(dpi);
					sb.append(" / ");
					Configuration configuration = getResources().getConfiguration();
					int screenLayout = configuration.screenLayout;
					// Only the size bits are kept; xlarge and any other value fall to the default,
					// e.g. "unknown: 4 (...)".
					screenLayout = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
					String screenLayoutSizeName;
					switch (screenLayout) {
						case Configuration.SCREENLAYOUT_SIZE_SMALL:
							screenLayoutSizeName = "small";
							break;
						case Configuration.SCREENLAYOUT_SIZE_NORMAL:
							screenLayoutSizeName = "normal";
							break;
						case Configuration.SCREENLAYOUT_SIZE_LARGE:
							screenLayoutSizeName = "large";
							break;
						default:
							screenLayoutSizeName = "unknown: " + screenLayout + " (check Configuration.SCREENLAYOUT_SIZE_... values)";
							break;
					}
					sb.append(screenLayoutSizeName);
					String message = sb.toString();
					Toast.makeText(this,	message, Toast.LENGTH_LONG).show();
				    break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	/**
	 * Tries the airplane mode settings first, then the system wireless settings; a null from the
	 * resolver starts nothing, and a failed start is caught.
	 */
	protected void showFlightModeSettings() {
		Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		Intent fallbackIntent = new Intent(Intent.ACTION_MAIN);
	    fallbackIntent.setClassName("com.android.settings",
	    					"com.android.settings.WirelessSettings");
	    intent = RoamingUtils.resolveFirstIntent(this, intent, fallbackIntent);
	    try {
	    	if (intent != null) {
	    		startActivity(intent);
	    	}
	    }
	    catch (ActivityNotFoundException e) {
	    	// the settings are not opened
	    }
	}
	
	/**
	 * Convenience method which starts the activity specified by classId.
	 */
	protected final void startActivityOf(Class<?> classId) {
		Intent i = new Intent(this, classId);
		
		// Brings an already running instance of the class to the front instead of stacking a new
		// one.
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		startActivity(i);
	}
}
