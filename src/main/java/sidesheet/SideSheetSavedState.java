/*
 * Carries a side sheet's state through a Parcel. The constructor that takes a behavior copies its
 * h field. writeToParcel writes the super state and then that int. The Parcel constructor lets the
 * base class read first and then reads the int.
 */
package sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import creators.ParcelCreator;

import state.SavedStateBase;

public final class SideSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelCreator(9);
    public final int state;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
    }

    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        this.state = sideSheetBehavior.h;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(superState, i);
        // The int must follow the super state, because the Parcel constructor reads it only after
        // super(...) has taken its part.
        parcel.writeInt(this.state);
    }
}
