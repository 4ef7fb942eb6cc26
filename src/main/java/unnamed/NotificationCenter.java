package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's status notifications, each known by its id.
 */
public final class NotificationCenter extends ContextAwareBase {
    public NotificationCenter(Context context) {
        super(context);
    }

    public void cancel(int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
