/*
 * Hosts a single alert dialog whose title and body come from the "notification-title" and
 * "notification-body" intent extras. onCreate requests managed dialog 1, which onCreateDialog
 * builds with Close and Open buttons, and each listener is handed this activity.
 */
package de.meldalio.as.roamingmanager.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import de.meldalio.as.roamingmanager.R;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissClickListener;
import unnamed.DialogDismissListener;
import unnamed.DialogSplashClickListener;
import unnamed.DialogFactory;

public class NotificationDialogActivity extends Activity {

    private Dialog dialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_dialog_main);

        // Through the managed dialog mechanism, this triggers onCreateDialog(1) the first time it
        // is shown.
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        final String notificationTitle = this.getIntent().getExtras().getString("notification-title");
        final String notificationBody = this.getIntent().getExtras().getString("notification-body");

        switch (id) {
            case 1:
                this.dialog = DialogFactory.createAlertDialog(this,
                        notificationTitle, notificationBody,
                        getString(R.string.strBtnClose), new DialogDismissClickListener(this, id), getString(R.string.strBtnOpen),
                        new DialogSplashClickListener(this, id));
                dialog.setOnCancelListener(new DialogCancelListener(this));
                dialog.setOnDismissListener(new DialogDismissListener(this));
                return this.dialog;
        }

        // Ids other than 1 fall back to the default, which creates no dialog.
        return super.onCreateDialog(id);
    }

}
