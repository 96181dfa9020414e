/*
 * Refers to a plurals resource id plus the quantity that picks the form, and carries both through
 * a Parcel as two ints.
 */
package gr.bribenor.com.clickdelivery.data.model.common

import android.os.Parcel
import android.os.Parcelable

data class ViewTextPluralsResource(
    val pluralsRes: Int,
    val quantity: Int
) : ViewText() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(pluralsRes)
        writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<ViewTextPluralsResource> {
        override fun createFromParcel(parcel: Parcel): ViewTextPluralsResource {
            // Reads the ints in the order writeToParcel wrote them: resource id, then quantity.
            return ViewTextPluralsResource(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ViewTextPluralsResource?> {
            return arrayOfNulls(size)
        }
    }
}
