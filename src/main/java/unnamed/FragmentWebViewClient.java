/*
 * Forwards WebView page events to static hooks on WebViewFragment. A page start schedules the
 * loading display before the default handling runs. A page finish schedules an error check and
 * then calls checkNetworkAndLoad. A load error schedules an error check and shows the error page.
 * An SSL error only schedules an error check after the default handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.meldalio.as.roamingmanager.ui.WebViewFragment;

public final class FragmentWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    public FragmentWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        WebViewFragment.scheduleShowLoading(fragment);
        super.onPageStarted(webview, url, bitmap);
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        WebViewFragment.scheduleErrorCheck(fragment);
        WebViewFragment.checkNetworkAndLoad(fragment);
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        WebViewFragment.scheduleErrorCheck(fragment);
        WebViewFragment.showErrorPage(fragment);
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // The WebViewClient default cancels the load on an SSL error; this override only adds the
        // error check after it.
        super.onReceivedSslError(view, handler, error);
        WebViewFragment.scheduleErrorCheck(fragment);
    }

}
