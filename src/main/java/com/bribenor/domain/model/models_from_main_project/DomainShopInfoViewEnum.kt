/*
 * Pairs each of two view modes with a value string and an identifier, and parcels a constant by
 * its enum name.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

enum class DomainShopInfoViewEnum(val value: String, val identifier: String) : Parcelable {
    LIST("listing", "restaurant"),
    GRID("grid", "supermarket");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainShopInfoViewEnum> {
        /**
         * A null string makes the `!!` throw, and a name that matches no constant makes valueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): DomainShopInfoViewEnum =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DomainShopInfoViewEnum?> =
            arrayOfNulls(size)
    }
}
