/*
 * Static factory that returns a new NotificationCenter for the given context.
 */
package unnamed;

import android.content.Context;

public final class NotificationCenterProvider {
    public static NotificationCenter get(Context context) {
        return new NotificationCenter(context);
    }
}
