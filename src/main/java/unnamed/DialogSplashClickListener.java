/*
 * A click handler that opens SplashActivity from a NotificationDialogActivity and then dismisses
 * the dialog with the stored id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.meldalio.as.roamingmanager.ui.NotificationDialogActivity;
import de.meldalio.as.roamingmanager.ui.SplashActivity;

public final class DialogSplashClickListener implements View.OnClickListener {
	private final int dialogId;
	private final NotificationDialogActivity activity;

	public DialogSplashClickListener(NotificationDialogActivity parent, int dialogId) {
		this.activity = parent;
		this.dialogId = dialogId;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, SplashActivity.class);
		
		// The splash activity is started first, and only then is the dialog dismissed through the
		// activity's managed-dialog call, using the id given at construction.
		this.activity.startActivity(intent);
		
		this.activity.dismissDialog(dialogId);
	}
}
