/*
 * Hosts Android preferences inside a list fragment by driving the framework PreferenceManager
 * through reflection on its non-public constructor and methods. onCreate reads the preferences
 * resource id and list layout id from the fragment arguments, builds the manager, inflates the
 * list and the preference screen, and queues a bind; PreferenceHandler later binds the screen to
 * the list from its message queue. Stop, destroy and activity results are forwarded to the manager
 * the same way, and every reflection failure is only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PreferenceListFragment extends BaseListFragment {
	/**
	 * Created together with the fragment, so bind messages run on the looper of the thread that
	 * constructs the fragment.
	 */
	private Handler handler = new PreferenceHandler(this);
	private PreferenceManager preferenceManager;
	/**
	 * Package-private so PreferenceHandler can bind the screen to it; each onCreateView returns
	 * this same ListView instance.
	 */
	ListView listView;
	private int preferencesId;
	private int listLayoutId;


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// The list was already inflated in onCreate, so this only queues a bind and returns the
		// existing view; onCreate must have run first.
		scheduleBind();

		return listView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// The list outlives each view hierarchy, so it is detached from its old parent here; a
		// view can have only one parent, and adding it again on the next onCreateView would
		// otherwise throw.
		ViewParent parent = listView.getParent();

		if (parent != null)
			((ViewGroup) parent).removeView(listView);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both ids must be in the arguments; a missing key yields 0.
		this.preferencesId = this.arguments.getInt("preferences_id");
		this.listLayoutId = this.arguments.getInt("list_layout_id");

		// Null when the constructor cannot be reached; the reflective calls below then fail and
		// are only logged.
		preferenceManager = createPreferenceManager();

		LayoutInflater inflater = LayoutInflater.from(activity);

		// Inflated with no parent; the layout's root must be a ListView or the cast throws.
		this.listView = (ListView) inflater.inflate(this.listLayoutId, null);

		listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // scroll bars overlay the content inside the padding

		try {
			// The current screen from getScreen is passed as the root, so the XML preferences are
			// inflated into it when one exists.
			Method inflateMethod = PreferenceManager.class.getDeclaredMethod(
					"inflateFromResource", Context.class, int.class, PreferenceScreen.class);
			inflateMethod.setAccessible(true);
			PreferenceScreen prefScreen = (PreferenceScreen) inflateMethod.invoke(preferenceManager,
					activity, preferencesId, getScreen());
			
			try {
				Method setPreferencesMethod = PreferenceManager.class.getDeclaredMethod(
						"setPreferences", PreferenceScreen.class);
				setPreferencesMethod.setAccessible(true);
				// setPreferences reports whether the stored screen changed; a bind is queued only
				// when it did and the inflated screen is non-null.
				boolean result = (Boolean) setPreferencesMethod.invoke(preferenceManager, prefScreen);
				boolean changedPrefs = result && prefScreen != null;
				
				if (changedPrefs)
					scheduleBind();
			}
			catch (Exception e) {
				Log.e("PreferenceListFragment", "exception: " + e.getMessage());
			}
		}
		catch (Exception e) {
			Log.e("PreferenceListFragment", e.getMessage());
		}

		// a bind is only scheduled if none is pending yet
		scheduleBind();
	}

	@Override
	public final void onStop() {
		try {
			// Forwards the stop to the manager through its non-public dispatchActivityStop; if the
			// method cannot be found or called, the failure is only logged and the fragment still
			// stops.
			Method dispatchMethod = PreferenceManager.class.getDeclaredMethod(
					"dispatchActivityStop");
			dispatchMethod.setAccessible(true);
			dispatchMethod.invoke(preferenceManager);
		}
		catch (Exception e) {
			Log.e("PreferenceListFragment", e.getMessage());
		}

		super.onStop();
	}

	@Override
	public final void onDestroy() {
		try {
			// Same forwarding for destroy, done before super.onDestroy while the manager is still
			// in use.
			Method dispatchMethod = PreferenceManager.class.getDeclaredMethod(
					"dispatchActivityDestroy");
			dispatchMethod.setAccessible(true);
			dispatchMethod.invoke(preferenceManager);
		}
		catch (Exception e) {
			Log.e("PreferenceListFragment", e.getMessage());
		}

		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Stores the two ids under the same keys that onCreate reads from the arguments.
		outState.putInt("preferences_id", this.preferencesId);
		outState.putInt("list_layout_id", this.listLayoutId);
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// Forwards the result so that a preference which started an activity for a result can
			// receive it.
			Method dispatchMethod = PreferenceManager.class.getDeclaredMethod(
					"dispatchActivityResult", int.class, int.class, Intent.class);
			dispatchMethod.setAccessible(true);
			dispatchMethod.invoke(preferenceManager, requestCode, resultCode, data);
		}
		catch (Exception e) {
			Log.e("PreferenceListFragment", e.getMessage());
		}
	}

	/**
	 * Schedules the message for binding, if a message of this type is not already pending.
	 */
	private void scheduleBind() {
		// only schedule a bind, if we don't have any messages
		if (!handler.hasMessages(0))
			handler.obtainMessage(0).sendToTarget();
	}

	/**
	 * Creates a PreferenceManager by calling the internal constructor. This means that the class is not considered part of
	 * the official API and that there's no guarantee that this code will work in future SDKs.
	 */
	private PreferenceManager createPreferenceManager() {
		PreferenceManager preferenceManager = null;

		try {
			// Looks up the constructor taking an Activity and an int and opens access to it; on
			// any failure the method logs and returns null.
			Constructor<PreferenceManager> constructor =
					PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
			constructor.setAccessible(true);
			preferenceManager = constructor.newInstance(activity, 100);
		}
		catch (Exception e) {
			Log.e("PreferenceListFragment", "could not create a PreferenceManager: " + e);
		}

		return preferenceManager;
	}

	/**
	 * Package-private for PreferenceHandler; returns null when the manager is null or the
	 * reflective call fails.
	 */
	final PreferenceScreen getScreen() {
		PreferenceScreen result = null;
		
		try {
			Method getScreenMethod = PreferenceManager.class.getDeclaredMethod(
					"getPreferenceScreen");
			getScreenMethod.setAccessible(true);
			result = (PreferenceScreen) getScreenMethod.invoke(preferenceManager);
		}
		catch (Exception e) {
			Log.e("PreferenceListFragment", e.getMessage());
		}
		
		return result;
	}
	
	public final Preference findPreferenceByKey(CharSequence key) {
		Preference prefs;

		// Returns null instead of throwing when the manager could not be created; otherwise the
		// manager looks the key up.
		if (this.preferenceManager == null)
			prefs = null;
		else {
			prefs = this.preferenceManager.findPreference(key);
		}

		return prefs;
	}
}
