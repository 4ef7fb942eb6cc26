/*
 * Finishes the hosting NotificationDialogActivity when one of its dialogs is cancelled, for
 * example with the Back key, so no empty activity is left behind.
 */
package unnamed;

import android.content.DialogInterface;

import de.meldalio.as.roamingmanager.ui.NotificationDialogActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	private final NotificationDialogActivity activity;
	
	public DialogCancelListener(NotificationDialogActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
