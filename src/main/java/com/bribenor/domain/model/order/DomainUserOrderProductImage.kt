/*
 * Holds five optional image strings for an order product and parcels them as five strings in
 * declaration order. The creator reads them back in that same order, so adding or reordering a
 * field means changing both. DomainUserOrderProduct.image reads the original value.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderProductImage(
    val original: String? = null,
    val menuItem: String? = null,
    val popularItem: String? = null,
    val bannerItem: String? = null,
    val featuredItem: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel.writeString accepts null and readString returns it, so each field keeps its null
     * without a separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(original)
        dest.writeString(menuItem)
        dest.writeString(popularItem)
        dest.writeString(bannerItem)
        dest.writeString(featuredItem)
    }

    class DomainUserOrderProductImageCreator : Parcelable.Creator<DomainUserOrderProductImage> {
        override fun createFromParcel(parcel: Parcel) = DomainUserOrderProductImage(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DomainUserOrderProductImage?> =
            arrayOfNulls(size)
    }

    companion object {

        /**
         * Static CREATOR field that DomainUserOrderProduct's creator calls to read this object
         * inline from the parent parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DomainUserOrderProductImage> =
            DomainUserOrderProductImageCreator()
    }
}
