/*
 * Wraps literal text and carries it through a Parcel as a single string.
 */
package gr.bribenor.com.clickdelivery.data.model.common

import android.os.Parcel
import android.os.Parcelable

data class ViewTextString(val text: String) : ViewText() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ViewTextString> {
        override fun createFromParcel(parcel: Parcel): ViewTextString {
            return ViewTextString(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ViewTextString?> {
            return arrayOfNulls(size)
        }
    }
}
