/*
 * Click listener that dismisses managed dialog 2, the one FragmentHandler shows for message 3. It
 * reads the fragment's activity at click time, so the fragment must still be attached.
 */
package unnamed;

import android.view.View;

import de.meldalio.as.roamingmanager.ui.WebViewFragment;

public final class DialogDismissListener2 implements View.OnClickListener {
    final WebViewFragment fragment;

    public DialogDismissListener2(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().dismissDialog(2);
    }
}
