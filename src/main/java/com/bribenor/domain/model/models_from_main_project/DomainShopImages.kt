/*
 * Holds a shop's image references and their blur hashes, and parcels them as six plain strings.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DomainShopImages(
    val logo: String? = null,
    val cover: String? = null,
    val logoWide: String? = null,
    val logoBlurHash: String? = null,
    val coverBlurHash: String? = null,
    val logoWideBlurHash: String? = null
) : Parcelable {

    /**
     * Parcel strings can already hold null, so no presence flags are needed. The write order here
     * must match the argument order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logo)
        dest.writeString(cover)
        dest.writeString(logoWide)
        dest.writeString(logoBlurHash)
        dest.writeString(coverBlurHash)
        dest.writeString(logoWideBlurHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainShopImages> {
        /**
         * Reads the six strings back by position, in the order they were written, into the
         * constructor's parameter order.
         */
        override fun createFromParcel(parcel: Parcel): DomainShopImages {
            return DomainShopImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DomainShopImages?> {
            return arrayOfNulls(size)
        }
    }
}
