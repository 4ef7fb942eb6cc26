/*
 * Wraps the "configuration" SharedPreferences for a tutorial flag and a deprecation check, and
 * builds the User-Agent header value. The agent is assembled once per process into a static cache
 * from the version code, SDK level, device model, screen size with the smaller side first, and a
 * layout-dependent label. A %s slot is left in that cache and filled with the default locale on
 * every call. PackageUtils supplies the version code for both the agent and the deprecation check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import de.meldalio.as.roamingmanager.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppPreferences {
    protected Context context;
    protected SharedPreferences preferences;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Both caches are static, so every instance and context shares them. cachedDeviceInfo is built
     * first and folded into cachedUserAgent, and neither is ever reset.
     */
    private static String cachedUserAgent = null;
    private static String cachedDeviceInfo = null;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        dateFormat = new SimpleDateFormat(context.getString(R.string.date_format));
        timeFormat = new SimpleDateFormat(context.getString(R.string.time_format));
    }

    public final boolean shouldShowTutorial() {
        return !preferences.getBoolean("haveShownTutorialV4", false);
    }

    public final void markTutorialShown() {
        // commit() writes synchronously, so the flag is stored before this returns.
        preferences.edit().putBoolean("haveShownTutorialV4", true).commit();
    }

    /**
     * With no stored value the threshold is Integer.MIN_VALUE, so nothing counts as deprecated. An
     * unreadable version code comes back from PackageUtils as -1, which is deprecated once any
     * threshold of -1 or more is stored.
     */
    public final boolean isDeprecatedVersion() {
        int deprecatedVersionCode = preferences.getInt("deprecationAppVersionCode", Integer.MIN_VALUE);
        return PackageUtils.getVersionCode(context) <= deprecatedVersionCode;
    }

    public static String getUserAgent(Context context) {
        if (cachedUserAgent == null) {
            Object[] params = new Object[4];
            params[0] = PackageUtils.getVersionCode(context);
            params[1] = Build.VERSION.SDK_INT;
            // left as a placeholder for the locale applied on every call
            params[2] = "%s";
            if (cachedDeviceInfo == null) {
                StringBuilder stringbuilder = new StringBuilder();
                if (EnvironmentSettings.getInstance().isTestEnvironment()) {
                    stringbuilder.append("; ts");
                }
                stringbuilder.append("; ").append(Build.MODEL);
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                // The smaller side always comes first, so 1280 wide by 720 high and 720 wide by
                // 1280 high both give "720x1280".
                String resolution = (width >= height ? String.format("%dx%d", height, width)
                        : String.format("%dx%d", width, height));
                stringbuilder.append("; ").append(resolution);
                if (context.getResources().getBoolean(R.bool.wide_layout)) {
                    stringbuilder.append("; ").append(context.getString(R.string.user_agent_device_wide));
                } else {
                    stringbuilder.append("; ").append(context.getString(R.string.user_agent_device_default));
                }
                cachedDeviceInfo = stringbuilder.toString();
            }
            params[3] = cachedDeviceInfo;
            // params[2] is inserted as text, so its "%s" becomes part of the cached pattern
            // instead of being filled here.
            cachedUserAgent = context.getString(R.string.user_agent, params);
        }
        // The cached %s is filled with Locale.getDefault() on each call, so a locale change shows
        // up without rebuilding the cache.
        return String.format(cachedUserAgent, Locale.getDefault());
    }
}
