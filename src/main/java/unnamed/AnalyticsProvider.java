/*
 * Static factories that return a new network-state helper and a new FeatureFlags implementation
 * for a context on every call.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsProvider {
    public static AnalyticsTracker getTracker(Context context) {
        return new AnalyticsTracker(context);
    }

    public static FeatureFlags get(Context context) {
        return new ToggleSettings(context);
    }
}
