package unnamed;

import android.os.Handler;
import android.widget.ExpandableListView;

import de.meldalio.as.roamingmanager.ui.FaqActivity;

/**
 * Keeps at most one FAQ group expanded and scrolls the opened one into view.
 */
public final class FaqGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final FaqActivity activity;
	private final FaqListAdapter adapter;
	
	public FaqGroupExpandListener(FaqActivity parent, FaqListAdapter adapter) {
		this.activity = parent;
		this.adapter = adapter;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		// new Handler() below binds to the calling thread's looper, so this must run on the UI
		// thread.
		int groupCount = adapter.getGroupCount();
		
		// make sure all other groups (except the one that was clicked) are collapsed
		for (int index = 0; index < groupCount; index++) {
			if (index != groupPosition) {
				// this group isn't the one clicked. If it was opened, close it now!
				if (activity.expandableList.isGroupExpanded(index))
					activity.expandableList.collapseGroup(index);
			}
		}
		
		// to scroll the question into view, we have to wait until the listview is redrawn
		// after the other groups collapse. wait 100ms, then ask the ListView to scroll it
		// into view.
		new Handler().postDelayed(new FaqScrollRunnable(this, groupPosition), 100);
	}
}
