/*
 * Lists two kinds of amount and makes them Parcelable by writing each constant's name as a string
 * and turning it back into a constant with valueOf.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

enum class CsrType : Parcelable {
    SINGLE_AMOUNT,
    MULTIPLE_AMOUNTS;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CsrType> {
            override fun createFromParcel(parcel: Parcel): CsrType {
                // valueOf throws IllegalArgumentException for a name that matches no constant, so
                // renaming a constant breaks reading parcels written earlier.
                return CsrType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CsrType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
