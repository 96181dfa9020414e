/*
 * Offers light and dark themes as singleton objects that can be parceled. Each one writes a single
 * int, 1, and its creator reads and drops that int before returning the same object, so a reader
 * gets back the existing instance and the value string is never written.
 */
package com.bribenor.domain.model.asset

import android.os.Parcel
import android.os.Parcelable

sealed class DomainTheme(val value: String) : Parcelable {
    object Light : DomainTheme("light"), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Light> = object : Parcelable.Creator<Light> {
            // Both themes write the same 1, so which theme comes back depends only on which
            // creator reads it, not on the parcel.
            override fun createFromParcel(parcel: Parcel): Light {
                parcel.readInt()
                return Light
            }

            override fun newArray(size: Int): Array<Light?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Dark : DomainTheme("dark"), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Dark> = object : Parcelable.Creator<Dark> {
            override fun createFromParcel(parcel: Parcel): Dark {
                parcel.readInt()
                return Dark
            }

            override fun newArray(size: Int): Array<Dark?> {
                return arrayOfNulls(size)
            }
        }
    }

}
