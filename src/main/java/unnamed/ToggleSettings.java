package unnamed;

import android.content.Context;

public final class ToggleSettings extends ContextAwareBase
{
    /**
     * Starts true; toggleEnabled flips it for the whole process, not per instance.
     */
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
}
