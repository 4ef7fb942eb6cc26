/*
 * Helpers for opening the app market and the device's roaming settings, building web request
 * headers and checking device traits. Intents are resolved through PackageManagerHolder before
 * use. Market opens fall back to a toast when nothing can handle the intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import de.meldalio.as.roamingmanager.R;

import java.util.HashMap;
import java.util.Map;

public final class RoamingUtils {

	/**
	 * The string is formatted with url_host as its only argument, so a pattern like "%1$s/help"
	 * yields the configured host followed by "/help".
	 */
	public static String getString(Context context, int id) {
		return context.getString(id, context.getString(R.string.url_host));
	}

	/**
	 * A null target becomes "search". The market: scheme is tried first, then an http URL with the
	 * same target; the method returns null when neither resolves.
	 */
	public static Intent buildMarketIntent(Context context, String target) {
		if (target == null) {
			target = "search";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://" + target));

		PackageManagerWrapper manager = PackageManagerHolder.get(context);
		if (manager.resolveActivity(intent) == null) {
			intent.setData(Uri.parse("http://market.android.com/" + target));
			if (manager.resolveActivity(intent) == null) {
				intent = null;
			}
		}
		return intent;
	}

	public static void openMarketDetails(Context context, String packageName) {
		// The package name is appended unencoded, giving a target such as
		// "details?id=com.example".
		startIntentSafely(context, buildMarketIntent(context, "details?id=" + packageName));
	}

	/**
	 * The market_not_available toast appears both for a null intent and when startActivity throws
	 * ActivityNotFoundException. Other exceptions propagate.
	 */
	public static void startIntentSafely(Context context, Intent intent) {
		boolean started = false;
		if (intent != null) {
			try {
				context.startActivity(intent);
				started = true;
			} catch (ActivityNotFoundException e) {
				Log.i("Util", "Market could not be opened: " + e.getMessage());
			}
		}
		if (!started) {
			Toast.makeText(context, R.string.market_not_available, Toast.LENGTH_LONG).show();
		}
	}

	public static Map<String, String> buildHeaders(Context context) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", AppPreferences.getUserAgent(context));
		headers.put("Accept-Language", context.getString(R.string.accept_language));
		return headers;
	}

	public static void openRoamingSettings(Context context) {
		Intent settings = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
		Intent htc = new Intent(Intent.ACTION_MAIN);
		htc.setClassName("com.android.phone", "com.android.phone.Settings");
		Intent moto = new Intent(Intent.ACTION_MAIN);
		moto.setClassName("com.motorola.blur.datamanager.app",
				"com.motorola.blur.datamanager.app.DataManagerAppPreferenceActivity");
		Intent android = new Intent(Intent.ACTION_MAIN);
		android.setClassName("com.android.phone", "com.android.phone.MobileNetworkSettings");
		// The candidates are tried in this order: the vendor data manager activity,
		// MobileNetworkSettings, the phone Settings activity, and last the platform's data roaming
		// settings action. The first that resolves is started; nothing happens if none resolves.
		Intent intentToStart = resolveFirstIntent(context, moto, android, htc, settings);
		if (intentToStart != null) {
			try {
				context.startActivity(intentToStart);
			} catch (ActivityNotFoundException e) {
				// the roaming settings are not opened
			}
		}
	}

	/**
	 * Returns the first intent, in argument order, that has a resolving activity, or null when
	 * none resolves or the list is empty.
	 */
	public static Intent resolveFirstIntent(Context context, Intent... intents) {
		Intent retVal = null;
		PackageManagerWrapper pmw = PackageManagerHolder.get(context);
		for (Intent intent : intents) {
			if (pmw.resolveActivity(intent) != null) {
				retVal = intent;
				break;
			}
		}
		return retVal;
	}

    public static boolean isTablet(Context context)
    {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }
    
    public static boolean isBlackBerry() {
        if (Build.BRAND.equals("BlackBerry") || Build.PRODUCT.equals("BlackBerry")) {
            return true;
        }
        return false;
    }
}
