/*
 * Bundles a search's optional request id and term so they can be passed in a Parcel; both nullable
 * strings are written and read back in declaration order.
 */
package com.bribenor.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class SearchLogInfo(
        val searchRequestId: String?,
        val searchTerm: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchRequestId)
        dest.writeString(searchTerm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchLogInfo> {
        override fun createFromParcel(parcel: Parcel): SearchLogInfo {
            // No !! is applied here, so either value can round-trip as null.
            return SearchLogInfo(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchLogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
