/*
 * Saved view state that stores a horizontal scroll offset along with the superclass state. The
 * parcel is written as the superclass state followed by one int, and read back in the same order.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class PriorityDeliverySavedState : View.BaseSavedState {

    companion object CREATOR : Parcelable.Creator<PriorityDeliverySavedState> {

        override fun createFromParcel(parcel: Parcel): PriorityDeliverySavedState =
            PriorityDeliverySavedState(parcel)

        override fun newArray(size: Int): Array<PriorityDeliverySavedState?> = arrayOfNulls(size)
    }

    /**
     * Stays 0 when the state is built from a superstate and never assigned.
     */
    var scrollX = 0

    constructor(parcelable: Parcelable?) : super(parcelable)

    private constructor(parcel: Parcel) : super(parcel) {
        // Read after the superclass data, matching the write order in writeToParcel.
        scrollX = parcel.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(scrollX)
    }
}
