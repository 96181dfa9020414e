/*
 * Holds a shop's street address, coordinates, description and static map URL, and converts them to
 * and from a Parcel. Strings are written directly. Each nullable Double is preceded by an int flag
 * so that null can be told apart from a number.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DomainShopInfoAddress(
    val street: String? = null,
    val zip: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val description: String? = null,
    val staticMapUrl: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(zip)

        // A Parcel double can't hold null, so a flag comes first. For example, a null longitude
        // and a latitude of 23.7 are written as 0, 1, 23.7.
        longitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        latitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        dest.writeString(description)
        dest.writeString(staticMapUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainShopInfoAddress> {
        /**
         * Each coordinate reads its flag first and reads the double only when the flag is nonzero,
         * which mirrors the write order above.
         */
        override fun createFromParcel(parcel: Parcel): DomainShopInfoAddress {
            return DomainShopInfoAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readDouble() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DomainShopInfoAddress?> {
            return arrayOfNulls(size)
        }
    }
}
