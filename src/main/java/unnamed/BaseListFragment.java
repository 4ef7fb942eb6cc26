package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * List fragment that keeps its host and arguments in fields and hands the list callbacks on in a
 * shorter form.
 */
public abstract class BaseListFragment extends ListFragment {
	protected Activity activity;
	protected Bundle arguments;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.arguments = getArguments();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(inflater, container);
	}

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

	@Override
	public final void onListItemClick(ListView list, View v, int position, long id) {
		onListItemClick(v, position, id);
	}

	public void onListItemClick(View v, int position, long id) {
	}
}
