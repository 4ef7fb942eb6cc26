/*
 * Shows a web page in a WebView and swaps in an error pane when the network state rules out
 * loading. The hosting activity sets the URI and the Wi-Fi flag, and onResume then starts a
 * LoadUrlTask for that URI. Static helpers give other classes access to private state: they post
 * handler message 1 or 2 after 150 ms, choose between the error pane and the browser, and dismiss
 * the managed loading dialog that createDialog builds for id 1. rootView and webView exist only
 * after onCreateView, so the helpers that touch them must run after it.
 */
package de.meldalio.as.roamingmanager.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import de.meldalio.as.roamingmanager.R;
import unnamed.AnalyticsProvider;
import unnamed.AnalyticsTracker;
import unnamed.CookieClearer;
import unnamed.DialogDismissListener2;
import unnamed.DialogFactory;
import unnamed.FragmentHandler;
import unnamed.FragmentWebViewClient;
import unnamed.LoadUrlTask;

/**
 * Fragment showing a web page, with an error pane instead when no usable network
 * connection is available.
 */
public class WebViewFragment extends Fragment implements DialogInterface.OnCancelListener {

    /**
     * Set by the hosting activity. When it is true, a Wi-Fi connection without mobile data still
     * counts as usable in checkNetworkAndLoad.
     */
    private boolean pureWifiAllowed = false;

    /**
     * Receives the delayed messages 1 and 2 that scheduleShowLoading and scheduleErrorCheck post.
     */
    private Handler handler = new FragmentHandler(this);

    private View rootView;

    private Uri uri = null;

    private WebView webView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CookieClearer.clearCookiesOnce(getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reads the field through the static accessor; a null URI skips loading and the error-pane
        // check entirely.
        final Uri uri = getUri(this);
        if (uri != null) {
            // perform url loading as async task
            new LoadUrlTask(this, getActivity(), uri.getHost(), uri);

            // If the error pane from an earlier attempt is still visible, the old page content is
            // cleared from the web view.
            final boolean currentlyShowingError = rootView.findViewById(R.id.webview_error_pane).getVisibility() == View.VISIBLE;
            if (currentlyShowingError) {
                webView.clearView();
            }
        }
    }

    public final void setUri(final Uri uri) {
        this.uri = uri;
    }

    public final void setPureWifiAllowed(final boolean pureWifiAllowed) {
        this.pureWifiAllowed = pureWifiAllowed;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.web_browser_view, container, false);

        this.webView = (WebView)rootView.findViewById(R.id.webview_web_browser);
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.clearHistory();

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Pending message 1 is removed before the web view is destroyed. webView is null if
        // onCreateView never ran.
        handler.removeMessages(1);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the error infobox, with a text matching the current network state.
     */
    private void showError() {
        final Context activity = getActivity();

        final AnalyticsTracker titleTracker = AnalyticsProvider.getTracker(activity);
        // The headline and the message use the same priority order: offline first, then Wi-Fi
        // connected, then no mobile data, and otherwise the generic web error. With Wi-Fi
        // connected and no mobile data, the Wi-Fi check wins, so the no-internet-service texts are
        // used.
        final String title = titleTracker.isOffline() ? activity.getString(R.string.webview_network_headline_no_internet)
                : titleTracker.isWifiConnected() ? activity.getString(R.string.webview_network_headline_no_internet_service)
                        : !titleTracker.isMobileDataConnected() ? activity.getString(R.string.webview_network_headline_no_internet_because_wifi)
                                : activity.getString(R.string.strTextErrorWeb_Title);
        final AnalyticsTracker messageTracker = AnalyticsProvider.getTracker(activity);
        // Only the generic fallback message adds a blank line and the try-again hint.
        final String message = messageTracker.isOffline() ? activity.getString(R.string.webview_network_message_no_internet)
                : messageTracker.isWifiConnected() ? activity.getString(R.string.webview_network_message_no_internet_service)
                        : !messageTracker.isMobileDataConnected() ? activity.getString(R.string.webview_network_message_no_internet_because_wifi)
                                : activity.getString(R.string.strTextErrorWeb_Text) +
                                        "\n\n" + activity.getString(R.string.webview_try_again);

        // tell the view to show the error infobox... also, display error text
        ((TextView)rootView.findViewById(R.id.webview_headline_text)).setText(title);
        ((TextView)rootView.findViewById(R.id.webview_message_text)).setText(message);
        // The error pane and the browser view are switched together so that only one of them
        // shows; checkNetworkAndLoad reverses this when the network is usable.
        rootView.findViewById(R.id.webview_error_pane).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.webview_web_browser).setVisibility(View.GONE);
    }

    // Handle creation of dialogs
    public final Dialog createDialog(final int id) {

        switch (id) {
            case 1:
                // Id 1 is the loading dialog. Cancelling it calls onCancel, which stops the page
                // load.
                final Dialog progress = DialogFactory.createProgressDialog(getActivity());
                progress.setOnCancelListener(this);
                return progress;

            // Id 2 builds a warning from the warning_message layout with a single close button;
            // the second button and the do-not-show-again checkbox are hidden.
            case 2: {
                // ===== Generate layout and bind data =====
                final View view = getActivity().getLayoutInflater().inflate(R.layout.warning_message, null);
                ((TextView)view.findViewById(R.id.warning_title_text_view)).setText(R.string.error);
                ((TextView)view.findViewById(R.id.warning_message_text_view)).setText(R.string.something_went_wrong_with_the_barcode);

                // button one
                final Button okButton = (Button)view.findViewById(R.id.warning_button_one);
                okButton.setText(R.string.strBtnClose);
                okButton.setOnClickListener(new DialogDismissListener2(this));

                // buttons two
                view.findViewById(R.id.warning_button_two).setVisibility(View.GONE);

                // checkbox
                view.findViewById(R.id.warning_do_not_show_again).setVisibility(View.GONE);

                // ===== Build and return Dialog from layout =====
                final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Transparent);
                dialog.setContentView(view);
                return dialog;
            }
        }
        // Any other id yields null, which WebViewActivity passes back as its onCreateDialog
        // result.
        return null;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        webView.stopLoading();
    }

    /**
     * Hides the loading indicator and dismisses the loading dialog.
     * 
     * @param fragment
     */
    public static void hideLoadingDialog(final WebViewFragment fragment) {
        try {
            // The loading indicator is looked up in the activity's view tree, not in rootView.
            // dismissDialog throws IllegalArgumentException for an id never shown through
            // showDialog.
            fragment.getActivity().findViewById(R.id.fragment_webview_loading).setVisibility(View.GONE);
            fragment.getActivity().dismissDialog(1);
        } catch (final IllegalArgumentException e) {
            // the loading dialog was not shown
        }
    }

    public static Uri getUri(final WebViewFragment fragment) {
        return fragment.uri;
    }

    public static WebView getWebView(final WebViewFragment fragment) {
        return fragment.webView;
    }

    public static void scheduleShowLoading(final WebViewFragment fragment) {
        // Both pending messages are cleared first, so at most one delayed message 1 is queued.
        // Nothing is posted while the activity is finishing.
        fragment.handler.removeMessages(1);
        fragment.handler.removeMessages(2);

        if (!fragment.getActivity().isFinishing()) {
            fragment.handler.sendEmptyMessageDelayed(1, 150);
        }
    }

    public static void scheduleErrorCheck(final WebViewFragment fragment) {
        // Unlike scheduleShowLoading, this neither clears earlier messages nor checks whether the
        // activity is finishing.
        fragment.handler.sendEmptyMessageDelayed(2, 150);
    }

    public static void checkNetworkAndLoad(final WebViewFragment fragment) {
        // A warning is raised when offline, or when mobile data is off and Wi-Fi cannot stand in
        // for it. Wi-Fi only with pureWifiAllowed false warns, Wi-Fi only with pureWifiAllowed
        // true loads, and mobile data on never warns unless the tracker reports offline.
        final boolean networkWarning = (!AnalyticsProvider.getTracker(fragment.getActivity()).isMobileDataConnected() &&
                (!fragment.pureWifiAllowed || !AnalyticsProvider.getTracker(fragment.getActivity()).isWifiConnected())) ||
                AnalyticsProvider.getTracker(fragment.getActivity()).isOffline();

        if (networkWarning) {
            fragment.showError();
        } else {
            fragment.rootView.findViewById(R.id.webview_error_pane).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.webview_web_browser).setVisibility(View.VISIBLE);
        }
    }

    public static void showErrorPage(final WebViewFragment fragment) {
        fragment.showError();
    }

}
