package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; other buttons leave the activity open.
        if (which == -1) {
            ((Dialog) dialogInterface).getOwnerActivity().finish();
        }
    }
}
