/*
 * Carries a rated shop's ids, name, address and optional logo across Android Parcels;
 * writeToParcel writes the fields in a fixed order that createFromParcel reads back in the same
 * order.
 */
package com.bribenor.domain.model.rating.shop

import android.os.Parcel
import android.os.Parcelable

data class DomainRatedShop(val id: Long, val name: String, val address: String, val logo: String?, val shopId: Long) : Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(name)
            writeString(address)
            // logo is the only nullable field: writeString accepts null, and the reader leaves it
            // nullable instead of applying the !! used for name and address.
            writeString(logo)
            writeLong(shopId)
        }
    }

    companion object CREATOR : Parcelable.Creator<DomainRatedShop> {
        override fun createFromParcel(parcel: Parcel): DomainRatedShop {
            return DomainRatedShop(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<DomainRatedShop?> {
            return arrayOfNulls(size)
        }
    }
}
