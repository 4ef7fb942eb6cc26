/*
 * Reads this app's own package info and version code through PackageManagerHolder, and matches an
 * MCC+MNC string against supported prefixes listed in resources.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public final class PackageUtils {

	public static int getVersionCode(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		// A missing PackageInfo maps to -1, the value AppPreferences compares against the stored
		// deprecation threshold.
		return packageInfo == null ? -1 : packageInfo.versionCode;
	}

	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo retValue = null;
		try {
			retValue = PackageManagerHolder.get(context).getPackageInfo(
					context.getPackageName());
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("Utility", "Could not determine package info: " + e.getLocalizedMessage());
		}
		return retValue;
	}

	public static boolean isSupportedOperator(Context context, String currentMccMnc) {
		boolean retVal = false;
		if (!TextUtils.isEmpty(currentMccMnc)) {
			String[] mccMnc = context.getResources().getStringArray(ArrayIds.supported_mcc_mncs);
			for (String value : mccMnc) {
				// The match is by prefix, so an entry "123" accepts both "12345" and "123". A null
				// or empty input returns false without reading resources.
				if (currentMccMnc.startsWith(value)) {
					retVal = true;
					break;
				}
			}
		}
		return retVal;
	}
}
