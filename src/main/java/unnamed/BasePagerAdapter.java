package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter whose subclasses remove a page without being told its position.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
	public abstract void destroyItem(ViewGroup container, Object object);

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		destroyItem(container, object);
	}
}
