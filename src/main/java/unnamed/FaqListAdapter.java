package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

public final class FaqListAdapter extends SimpleExpandableListAdapter {

	public FaqListAdapter(Context context, List groups, String[] groupFormatting, int[] groupViewIds,
			List children, String[] childFormatting, int[] childViewIds) {
		// The two group layouts are the expanded and the collapsed one, in that order.
		super(context,
				groups, 2130903050, 2130903049, groupFormatting, groupViewIds,
				children, 2130903048, childFormatting, childViewIds);
	}
	
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored so each group always gets the layout that matches isExpanded; no
		// view is recycled.
		return super.getGroupView(groupPosition, isExpanded, this.newGroupView(isExpanded, parent), parent);
	}
}
