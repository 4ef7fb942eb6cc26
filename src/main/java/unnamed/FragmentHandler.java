/*
 * Main-thread handler that turns message codes into dialog changes for a WebViewFragment's
 * activity. What 1 shows managed dialog 1, what 3 shows dialog 2, and any other value drops
 * pending what-1 messages and hides the loading dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import de.meldalio.as.roamingmanager.ui.WebViewFragment;

public final class FragmentHandler extends Handler {
    final WebViewFragment fragment;

    public FragmentHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Nothing happens once the activity is finishing. Any exception, for example from a null
        // activity after detach, is swallowed.
        try {
            if (!fragment.getActivity().isFinishing()) {
                switch (message.what) {
                    case 1:
                        fragment.getActivity().showDialog(1);
                        break;
                    case 3:
                        fragment.getActivity().showDialog(2);
                        break;
                    default:
                        removeMessages(1);
                        WebViewFragment.hideLoadingDialog(fragment);
                        break;
                }
            }
        } catch (Exception exception) {
        }
    }
}
