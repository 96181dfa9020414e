/*
 * Wraps a literal string as a DomainText that is parcelled as a single string.
 */
package com.bribenor.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class DomainTextString (val text: String) : DomainText() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainTextString> {
        override fun createFromParcel(parcel: Parcel): DomainTextString {
            // The !! makes a parcel holding a null string throw on read instead of producing a
            // text with null content.
            return DomainTextString(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DomainTextString?> {
            return arrayOfNulls(size)
        }
    }
}
