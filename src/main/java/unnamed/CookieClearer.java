package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * This class is responsible for clearing the cookies only once.
 */

public final class CookieClearer {

	private static volatile boolean cookiesCleared = false;

	/**
	 * Clears the cookies present at the point of time when the method is called for the first
	 * time after the start of the application, or has no effect, if cookies were cleared before.
	 */
	public static synchronized void clearCookiesOnce(Context context) {
		// The flag is set before clearing, so a failing clear is not retried; synchronized keeps
		// concurrent first callers from both clearing.
		if (!cookiesCleared) {
			cookiesCleared = true;
			
			CookieSyncManager.createInstance(context);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
		}
	}
}
