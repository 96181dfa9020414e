/*
 * Refers to text by a string resource id plus its string arguments, and is parcelled as an int
 * followed by a string list.
 */
package com.bribenor.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class DomainTextStringResource(
    val textRes: Int,
    val arguments: List<String> = emptyList()
) : DomainText() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textRes)
        dest.writeStringList(arguments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainTextStringResource> {
        override fun createFromParcel(parcel: Parcel): DomainTextStringResource {
            // The arguments come back through createStringArrayList as an ArrayList, and the !!
            // throws if the parcel held a null list.
            return DomainTextStringResource(
                parcel.readInt(),
                parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<DomainTextStringResource?> {
            return arrayOfNulls(size)
        }
    }
}
