/*
 * FeatureFlags implementation whose enabled flag is one static boolean shared by all instances. It
 * starts true and toggleEnabled flips it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class ToggleSettings extends ContextAwareBase implements FeatureFlags
{
    private static boolean enabled;

    static {
        enabled = true;
    }

    public ToggleSettings(Context context)
    {
        super(context);
    }

    public static void toggleEnabled()
    {
        enabled = !enabled;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Looks the host up, so the page load that follows finds its address resolved.
     */
    @Override
    public void handleUrl(String host)
    {
        try
        {
            // InetAddress.getByName blocks on DNS, so it must not run on the main thread. The
            // resolved address is discarded.
            InetAddress.getByName(host);
        }
        catch (UnknownHostException e)
        {
            Log.w("ToggleSettings", "Host lookup failed: " + host);
        }
    }
}
