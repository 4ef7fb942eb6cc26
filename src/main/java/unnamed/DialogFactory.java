/*
 * Builds two kinds of dialog: a cancelable translucent loading dialog, and an alert with a header,
 * a message, up to two buttons and a close control. Buttons with empty text are hidden. Buttons
 * without a listener dismiss managed dialog 1, the same id the close control dismisses.
 * finishOnClickListener is a shared DialogInterface listener that finishes the owner activity on a
 * positive press.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import de.meldalio.as.roamingmanager.R;

@TargetApi(3)
public final class DialogFactory {
	/**
	 * One stateless instance, shared by every caller.
	 */
	public static final DialogInterface.OnClickListener finishOnClickListener = new FinishActivityListener();

	public static Dialog createProgressDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(LayoutIds.telekom_progress_dialog, null);
		((TextView) view.findViewById(ViewIds.message)).setText(R.string.loading_message);
		Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		return dialog;
	}

	/**
	 * The dialog is returned without being shown. Its default listeners dismiss managed dialog 1,
	 * so they only work when the activity showed it through showDialog(1).
	 */
	public static Dialog createAlertDialog(Activity activity, String header, String message, String positiveText,
			View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
		View currentFocus = activity.getCurrentFocus();
		// Focus lends its layout parameters only if it is a ViewGroup and not an AdapterView; the
		// layout is never attached to it, since the dialog takes it as content.
		View view = activity.getLayoutInflater().inflate(
				LayoutIds.custom_dialog,
				(currentFocus instanceof ViewGroup && !(currentFocus instanceof AdapterView)) ? (ViewGroup) currentFocus
						: null, false);
		((TextView) view.findViewById(ViewIds.page_header)).setText(header);
		((TextView) view.findViewById(ViewIds.message)).setText(message);
		configureButton(activity, (Button) view.findViewById(ViewIds.button1), positiveText, positiveListener);
		configureButton(activity, (Button) view.findViewById(ViewIds.button2), negativeText, negativeListener);
		view.findViewById(ViewIds.close).setOnClickListener(new CloseDialogListener(activity));
		Dialog dialog = new Dialog(activity, StyleIds.TelekomTheme_Dialog_Alert);
		dialog.setContentView(view);
		return dialog;
	}

	/**
	 * Null or empty text hides the button with GONE, so it takes no space. Otherwise a null
	 * listener falls back to dismissing dialog 1.
	 */
	private static void configureButton(Activity activity, Button button, String text, View.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			button.setText(text);
			if (listener != null) {
				button.setOnClickListener(listener);
			} else {
				button.setOnClickListener(new DefaultDismissListener(activity));
			}
		} else {
			button.setVisibility(View.GONE);
		}
	}
}
