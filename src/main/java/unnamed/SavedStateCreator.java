/*
 * Parcelable creator callbacks that rebuild VerticalViewPager.SavedState from a parcel with the
 * given class loader and make typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		return new VerticalViewPager.SavedState(in, loader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
