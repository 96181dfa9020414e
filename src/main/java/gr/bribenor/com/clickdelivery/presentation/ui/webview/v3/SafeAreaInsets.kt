/*
 * Carries a single top inset as a Parcelable, written and read as one float, so AppsConfig can
 * embed it inline in its own parcel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.os.Parcel
import android.os.Parcelable

data class SafeAreaInsets(val top: Float) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(top)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SafeAreaInsets> {
        /**
         * Reads back the one float that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): SafeAreaInsets = SafeAreaInsets(parcel.readFloat())

        override fun newArray(size: Int): Array<SafeAreaInsets?> = arrayOfNulls(size)
    }
}
