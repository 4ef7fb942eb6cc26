/*
 * Static factory that wraps the context's PackageManager in a new PackageManagerWrapper.
 */
package unnamed;

import android.content.Context;

public final class PackageManagerHolder {
    public static PackageManagerWrapper get(Context context) {
        return new PackageManagerWrapper(context.getPackageManager());
    }
}
