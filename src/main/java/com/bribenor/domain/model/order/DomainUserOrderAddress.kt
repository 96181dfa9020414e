/*
 * Holds an order's address with every field optional, and flattens it into an Android Parcel and
 * back. writeToParcel writes the six strings and then the two coordinates, and AddressCreator,
 * reached through CREATOR, reads them back in exactly that order, so both sides must change
 * together.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderAddress(
    val id: String? = null,
    val street: String? = null,
    val floor: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val area: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(street)
        dest.writeString(floor)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(area)
        // A Parcel double cannot be null, so each coordinate is preceded by an int flag: 0 means
        // absent, and 1 means a double follows. For example, a null latitude and a longitude of
        // 12.5 write 0, 1, 12.5.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
    }

    class AddressCreator : Parcelable.Creator<DomainUserOrderAddress> {
        override fun createFromParcel(source: Parcel): DomainUserOrderAddress {
            // Any nonzero flag counts as present, matching the 1 written above.
            return DomainUserOrderAddress(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { given ->
                    if (given != 0) source.readDouble() else null
                },
                source.readInt().let { given ->
                    if (given != 0) source.readDouble() else null
                }
            )
        }

        override fun newArray(size: Int): Array<DomainUserOrderAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DomainUserOrderAddress> = AddressCreator()
    }

}
