package unnamed;

import android.os.Parcel;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

/**
 * Parcel creator that restores VerticalViewPager.SavedState with the supplied class loader.
 */
public final class SavedStateCreator implements ai {
	@Override
	public final Object a(Parcel in, ClassLoader loader) {
		return new VerticalViewPager.SavedState(in, loader);
	}

	@Override
	public final Object[] a(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
