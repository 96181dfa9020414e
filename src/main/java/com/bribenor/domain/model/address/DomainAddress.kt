/*
 * Holds an immutable address record with street, area, coordinates and contact fields, derives
 * display and validity flags from them, and lets it cross Android Parcel boundaries. writeToParcel
 * and DomainAddressCreator.createFromParcel form a pair that must handle fields in exactly the
 * same order, with an int flag of 0 or 1 marking whether the nullable area and label follow. The
 * nested Label enum and DomainArea write themselves into the same parcel stream.
 */
package com.bribenor.domain.model.address

import android.os.Parcel
import android.os.Parcelable

data class DomainAddress(
        val id: Long = 0,
        val street: String = "",
        val streetNumber: String = "",
        val zip: String = "",
        val area: DomainArea? = null,
        val longitude: Double = 0.0,
        val latitude: Double = 0.0,
        val description: String = "",
        val floor: String = "",
        val doorbellName: String = "",
        val phone: String = "",
        val details: String = "",
        val isDefault: Boolean = false,
        val isServed: Boolean = false,
        val label: Label? = null,
        val isCurrentLocation: Boolean = false,
        val hash: String? = null) : Parcelable {

    val city: String
        get() = area?.city ?: ""

    val areaName: String
        get() = area?.name ?: ""

    /**
     * An id of zero or below, including the default 0, marks an address that has no stored
     * identity yet.
     */
    val isNew: Boolean
        get() = id <= 0

    /**
     * True only when street and streetNumber both contain non-whitespace text and an area is set;
     * zip is not checked here.
     */
    val isPresentable: Boolean
        get() = !(streetNumber.isBlank() || street.isBlank()) && (area != null)

    /**
     * Adds a non-blank zip on top of isPresentable, so an address can be presentable yet still not
     * valid.
     */
    val isValid: Boolean
        get() = isPresentable && !zip.isBlank()

    /**
     * Falls back to PERSONAL, whose value is "other", when no label is set.
     */
    val addressLabel: Label
        get() = label ?: Label.PERSONAL

    /**
     * Trim removes the gap when a part is empty: street "Main" with a blank streetNumber gives
     * "Main", and both empty give an empty string.
     */
    val addressShortened: String
        get() = "$street $streetNumber".trim()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(street)
        dest.writeString(streetNumber)
        dest.writeString(zip)
        // The 0/1 marker tells the reader whether area fields follow; without it a null area could
        // not be told apart from the values written after it.
        if (area == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            area.writeToParcel(dest, flags)
        }
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeString(description)
        dest.writeString(floor)
        dest.writeString(doorbellName)
        dest.writeString(phone)
        dest.writeString(details)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(if (isServed) 1 else 0)
        if (label == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isCurrentLocation) 1 else 0)
        // hash is the only nullable string field, so it is the only string read back without !!.
        dest.writeString(hash)
    }

    override fun describeContents(): Int = 0

    enum class Label(val value: String) : Parcelable {

        PERSONAL("other"),
        HOME("home"),
        WORK("office"),
        FRIEND("friend"),
        VERY_FRIENDLY("very_friendly");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the constant name, not value, so renaming a constant breaks reading parcels
            // written under the old name, while changing value does not.
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Label> = LabelCreator()
        }

        class LabelCreator: Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel): Label {
                // valueOf throws for a name with no matching constant, and !! throws on a null
                // string.
                return Label.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Label?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainAddress> = DomainAddressCreator()
    }

    class DomainAddressCreator : Parcelable.Creator<DomainAddress> {
        override fun createFromParcel(parcel: Parcel): DomainAddress {
            // Arguments follow the constructor order, which matches the write order field by
            // field; reordering either side alone shifts every later read.
            return DomainAddress(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else DomainArea.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DomainAddress?> {
            return arrayOfNulls(size)
        }
    }
}
