/*
 * Dialog button listener that finishes the dialog's owner activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    /**
     * The DialogInterface must be a Dialog whose owner activity is set; otherwise the cast or the
     * finish() call throws.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Other buttons leave the activity open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((Dialog) dialogInterface).getOwnerActivity().finish();
        }
    }
}
