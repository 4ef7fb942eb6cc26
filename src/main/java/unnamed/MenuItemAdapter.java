/*
 * Supplies the sliding menu's rows, where each item is a layout resource id rather than data, in
 * the fixed order added in the constructor. The heading row is shown but not clickable, and the
 * row whose root view id matches the activity's getSelectedItemId is drawn with the selected
 * background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.meldalio.as.roamingmanager.R;

public final class MenuItemAdapter extends ArrayAdapter<Integer> {
	private final MenuListFragment owner;
	private BaseSlidingActivity activity;
	
	public MenuItemAdapter(MenuListFragment owner, BaseSlidingActivity activity) {
		// Passing 0 as the item resource works here because getView inflates each item's own
		// layout and never uses the base class's view creation.
		super(activity, 0);
		
		this.owner = owner;
		this.activity = activity;
		
		InitOnce.ensureInitialized();
		
		this.add(R.layout.sliding_menu_row_title);
		this.add(R.layout.sliding_menu_row_landingpage);
		this.add(R.layout.sliding_menu_row_heading);
		this.add(R.layout.sliding_menu_row_help);
		this.add(R.layout.sliding_menu_row_faq);
		this.add(R.layout.sliding_menu_row_tutorial);
		this.add(R.layout.sliding_menu_row_settings);
		this.add(R.layout.sliding_menu_row_about);
	}

	@Override
	public final boolean isEnabled(int position) {
		// Only the heading layout is disabled, so a tap on it never reaches
		// MenuListFragment.onListItemClick; every other row is clickable.
		int currentLayoutId = this.getItem(position).intValue();
		
		return (currentLayoutId != R.layout.sliding_menu_row_heading);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// every row has its own layout, so a new view is inflated for each row
			int layoutId = this.getItem(position).intValue();

			LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());

			// The convertView passed in is replaced, because a recycled view may come from a
			// different row layout.
			view = layoutInflater.inflate(layoutId, null);
			
			// see if here's the menu item that's currently selected. Render it with a different background
			if (view.getId() == this.activity.getSelectedItemId()) {
				// The selected drawable replaces whatever background the row layout defines.
				view.setBackgroundResource(R.drawable.menu_row_selected);
			}
		
		return view;
	}
}
