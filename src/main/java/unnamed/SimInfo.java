package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Reads the identity of the SIM card in the device.
 */
public final class SimInfo extends ContextAwareBase {
    private SimInfo(Context context) {
        super(context);
    }

    public static SimInfo getInstance(Context context) {
        return new SimInfo(context);
    }

    /**
     * The SIM's IMSI, whose first digits are the operator's MCC+MNC; null without a SIM or
     * without the permission to read it.
     */
    public String getImsi() {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (SecurityException e) {
            Log.w("SimInfo", "IMSI not readable: " + e.getMessage());
            return null;
        }
    }
}
