/*
 * Extends BackgroundUrlTask, so the url string first goes to the feature flags in the background.
 * Back on the main thread, it loads uri into the fragment's WebView with the User-Agent and
 * Accept-Language headers from RoamingUtils plus a Referer.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import de.meldalio.as.roamingmanager.ui.WebViewFragment;

import java.util.Map;

/**
 * Loads the URI into the fragment's web view once the background task has finished.
 */
public final class LoadUrlTask extends BackgroundUrlTask {
    final Uri uri;
    final WebViewFragment fragment;

    public LoadUrlTask(WebViewFragment fragment, Context context, String url, Uri uri) {
        super(context, url);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Map<String, String> additionalHttpHeaders = RoamingUtils.buildHeaders(fragment.getActivity());
        try {
            // The Referer is the fragment's current URI when it has one, else the target uri
            // itself, so a first load of page X sends X as its own referrer.
            additionalHttpHeaders.put(
                    "Referer", WebViewFragment.getUri(fragment) != null ? WebViewFragment.getUri(fragment).toString() :
                            uri.toString());
            WebViewFragment.getWebView(fragment).loadUrl(uri.toString(), additionalHttpHeaders);
        } catch (Exception exception) {
            // the page is not loaded
        }
    }
}
