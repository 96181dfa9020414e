/*
 * Holds image strings for menu, featured, banner and an optional popular slot, parcelled as four
 * strings in that order.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class ImagesModel(var menu: String = "",
                       var featured: String = "",
                       var banner: String = "",
                       var popular: String? = null) : Parcelable {
    /**
     * The first three reads are asserted non-null since their properties cannot hold null; popular
     * alone is read as nullable because it may have been written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(menu)
        parcel.writeString(featured)
        parcel.writeString(banner)
        parcel.writeString(popular)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesModel> {
        override fun createFromParcel(parcel: Parcel): ImagesModel {
            return ImagesModel(parcel)
        }

        override fun newArray(size: Int): Array<ImagesModel?> {
            return arrayOfNulls(size)
        }
    }
}
