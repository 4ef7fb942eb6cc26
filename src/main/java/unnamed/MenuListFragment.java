/*
 * The list fragment placed in the sliding menu's behind view; it fills the list with
 * MenuItemAdapter and forwards each row tap, with the tapped view, to the host's switchActivity,
 * which closes the menu and then navigates.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.meldalio.as.roamingmanager.R;

public final class MenuListFragment extends BaseListFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		MenuItemAdapter adapter = new MenuItemAdapter(this, (BaseSlidingActivity) activity);
		this.setListAdapter(adapter);
		
		// inflated without a parent view
		View view = inflater.inflate(R.layout.sliding_menu_list, null);
		
		return view;
	}

    @Override
	public final void onListItemClick(View v, int position, long id) {
    	// With no host, or a host that is not a BaseSlidingActivity, taps do nothing.
    	if(activity != null && activity instanceof BaseSlidingActivity) {
    		((BaseSlidingActivity)activity).switchActivity(v);
    	}
    }
}
