/*
 * Click listener that dismisses the activity's managed dialog 1; DialogFactory puts it on the
 * alert's close control.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

	final Activity activity;

	final int dialogId;

	CloseDialogListener(Activity activity) {
		this.activity = activity;
		this.dialogId = 1;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialog(dialogId);
	}
}
