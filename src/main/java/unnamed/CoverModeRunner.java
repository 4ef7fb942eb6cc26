package unnamed;

import android.os.Handler;
import android.view.View;

import de.meldalio.as.roamingmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover mode: walks the screens of the sliding menu by itself, in the menu's row order.
 */
public final class CoverModeRunner {
	/**
	 * Time between two screens of the autopilot.
	 */
	private static final long AUTOPILOT_STEP_MILLIS = 3000;

	private final BaseSlidingActivity activity;
	private final Handler handler = new Handler();

	public CoverModeRunner(BaseSlidingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the screen that follows the current one in the menu, or the first one.
	 */
	public void runOneShot() {
		List<Integer> ids = screenIds();
		open(ids.get((ids.indexOf(activity.getSelectedItemId()) + 1) % ids.size()));
	}

	/**
	 * Opens each screen of the menu in turn and stops after the last.
	 */
	public void runAutopilot() {
		List<Integer> ids = screenIds();
		for (int i = 0; i < ids.size(); i++) {
			final int id = ids.get(i);
			handler.postDelayed(() -> open(id), i * AUTOPILOT_STEP_MILLIS);
		}
	}

	/**
	 * The ids of the menu rows that open a screen, in row order.
	 */
	private List<Integer> screenIds() {
		MenuItemAdapter rows = new MenuItemAdapter(null, activity);
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < rows.getCount(); i++) {
			int id = rows.getView(i, null, null).getId();
			if (rows.isEnabled(i) && id != R.id.sliding_menu_item_title)
				ids.add(id);
		}
		return ids;
	}

	/**
	 * Goes through the menu's own switch, as a click on the row with this id does.
	 */
	private void open(int id) {
		View row = new View(activity);
		row.setId(id);
		new DelayedMenuAction(activity, row).onMenuClosed();
	}
}
