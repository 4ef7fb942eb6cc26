/*
 * Handler on the looper of the thread that creates it, which binds the owner's preference screen
 * to the owner's list when message 0 arrives; PreferenceListFragment.scheduleBind posts that
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceScreen;

final class PreferenceHandler extends Handler {
	final PreferenceListFragment owner;

	PreferenceHandler(PreferenceListFragment owner) {
		super();

		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			PreferenceScreen screen = owner.getScreen();

			// The screen is null when the reflective lookup fails, and then no bind happens.
			if (screen != null)
				screen.bind(owner.listView);

			break;
		default:
			break;
		}
	}
}
