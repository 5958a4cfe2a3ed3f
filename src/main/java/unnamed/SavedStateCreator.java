/*
 * Parcelable creator for FragmentTabHost.SavedState. The untyped methods of the raw Creator
 * interface delegate to typed helpers: one builds a state from a parcel with null as the second
 * argument, the other allocates an array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost.SavedState;

public final class SavedStateCreator implements Parcelable.Creator {
    public SavedState fromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    public SavedState[] createArray(int arraySize) {
        return new SavedState[arraySize];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int arraySize) {
        return createArray(arraySize);
    }
}
