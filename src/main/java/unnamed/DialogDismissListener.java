package unnamed;

import android.content.DialogInterface;

import de.meldalio.as.roamingmanager.ui.NotificationDialogActivity;

/**
 * Finishes the activity when one of the dialogs is dismissed.
 */

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final NotificationDialogActivity activity;
	
	public DialogDismissListener(NotificationDialogActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// A cancelled dialog is also dismissed, so this can follow DialogCancelListener's
		// finish().
		this.activity.finish();
	}
}
