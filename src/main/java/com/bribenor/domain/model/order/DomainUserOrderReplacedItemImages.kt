/*
 * Pairs an optional image string with an optional blur hash string and parcels them in declaration
 * order. The nested creator reads them back in the same order.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderReplacedItemImages(
    val imageUrl: String? = null,
    val imageBlurHash: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A null in either field survives the round trip, because writeString and readString handle
     * null directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(imageBlurHash)
    }

    class DomainUserOrderReplacedItemImagesCreator : Parcelable.Creator<DomainUserOrderReplacedItemImages> {
        override fun createFromParcel(parcel: Parcel) = DomainUserOrderReplacedItemImages(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DomainUserOrderReplacedItemImages?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DomainUserOrderReplacedItemImages> =
            DomainUserOrderReplacedItemImagesCreator()
    }
}
