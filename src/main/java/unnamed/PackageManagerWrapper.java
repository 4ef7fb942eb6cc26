/*
 * Narrows PackageManager to two lookups with fixed flags: resolving an intent's default activity
 * and reading a package's info.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public final class PackageManagerWrapper {
    private final PackageManager packageManager;

    public PackageManagerWrapper(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Null when no activity can be started with the intent.
     */
    public ResolveInfo resolveActivity(Intent intent) {
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the DEFAULT category.
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public PackageInfo getPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for basic info only; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 0);
    }
}
