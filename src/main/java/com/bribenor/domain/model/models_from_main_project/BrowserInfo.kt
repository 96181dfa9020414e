/*
 * Holds a user agent and an accept header as optional strings and passes them through a Parcel.
 * writeToParcel and BrowserInfoCreator move both values in the same fixed order.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class BrowserInfo(
    var userAgent: String? = null,
    var acceptHeader: String? = null,
): Parcelable {
    class BrowserInfoCreator : Parcelable.Creator<BrowserInfo> {
        override fun createFromParcel(parcel: Parcel): BrowserInfo {
            // The arguments are positional, so the first read must be userAgent, matching the
            // first write. A null string round-trips as null.
            return BrowserInfo(
                parcel.readString(), // userAgent
                parcel.readString(), // acceptHeader
            )
        }

        override fun newArray(size: Int): Array<BrowserInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userAgent)
        dest.writeString(acceptHeader)
    }

    companion object {
        /**
         * Creator that is used to unmarshall the Parcel by the Android framework.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BrowserInfo> = BrowserInfoCreator()
    }
}
