/*
 * Adapter for the FAQ expandable list: expanded questions and collapsed questions each use their
 * own layout, answers share one layout, and the data and column-to-view mapping come from the
 * caller as in SimpleExpandableListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import de.meldalio.as.roamingmanager.R;

import java.util.List;

public final class FaqListAdapter extends SimpleExpandableListAdapter {

	public FaqListAdapter(Context context, List groups, String[] groupFormatting, int[] groupViewIds,
			List children, String[] childFormatting, int[] childViewIds) {
		super(context,
				groups, R.layout.faq_group_expanded, R.layout.faq_group_collapsed, groupFormatting, groupViewIds,
				children, R.layout.faq_answer, childFormatting, childViewIds);
	}
	
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The recycled convertView is ignored and a fresh view is built for the current expanded
		// state, so a row recycled from the other state never keeps the wrong layout.
		return super.getGroupView(groupPosition, isExpanded, this.newGroupView(isExpanded, parent), parent);
	}
}
