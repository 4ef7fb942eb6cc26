/*
 * Exposes one array resource id as a constant, assigned in a static initializer.
 */
package unnamed;

import de.meldalio.as.roamingmanager.R;

/**
 * Ids for array resources
 */
public final class ArrayIds {
    public static final int supported_mcc_mncs;

    static
    {
        supported_mcc_mncs = R.array.supported_mcc_mncs;
    }
}
