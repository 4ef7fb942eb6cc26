/*
 * A click handler for a view inside a dialog that dismisses the dialog with the stored id through
 * the given NotificationDialogActivity; the id must be the one the dialog was shown under.
 */
package unnamed;

import android.view.View;

import de.meldalio.as.roamingmanager.ui.NotificationDialogActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
	private final int dialogId;
	private final NotificationDialogActivity activity;
	
	public DialogDismissClickListener(NotificationDialogActivity parent, int dialogId) {
		this.activity = parent;
		this.dialogId = dialogId;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialog(dialogId);
	}
}
