/*
 * Answers connectivity questions through a ConnectivityManager taken from the stored context on
 * each call. Each check counts a missing NetworkInfo as not connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers questions about the current network connection.
 */
public final class AnalyticsTracker extends ContextAwareBase {
    public AnalyticsTracker(Context context) {
        super(context);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOffline() {
        NetworkInfo active = connectivity().getActiveNetworkInfo();
        // Offline when there is no active network or it is not connected yet.
        return active == null || !active.isConnected();
    }

    public boolean isWifiConnected() {
        return isConnected(ConnectivityManager.TYPE_WIFI);
    }

    public boolean isMobileDataConnected() {
        return isConnected(ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Shared by the Wi-Fi and mobile checks; only the connection type differs.
     */
    private boolean isConnected(int type) {
        NetworkInfo info = connectivity().getNetworkInfo(type);
        return info != null && info.isConnected();
    }
}
