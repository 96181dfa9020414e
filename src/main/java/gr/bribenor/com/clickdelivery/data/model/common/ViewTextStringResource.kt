/*
 * Refers to a string resource id with string arguments for it, and parcels the id followed by the
 * argument list.
 */
package gr.bribenor.com.clickdelivery.data.model.common

import android.os.Parcel
import android.os.Parcelable

data class ViewTextStringResource(
        val textRes: Int,
        val arguments: List<String> = emptyList()
) : ViewText() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(textRes)
        writeStringList(arguments)
    }

    companion object CREATOR : Parcelable.Creator<ViewTextStringResource> {
        override fun createFromParcel(parcel: Parcel): ViewTextStringResource {
            return ViewTextStringResource(
                    parcel.readInt(),
                    parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ViewTextStringResource?> {
            return arrayOfNulls(size)
        }
    }
}
