/*
 * Represents a scored answer for one rating attribute, pairing its id, title and optional subtitle
 * with an integer score. It parcels those four fields in order and rebuilds them through CREATOR.
 * Its toString yields an id:score pair such as q1:4.
 */
package com.bribenor.domain.model.rating.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.DomainRatingAttribute

class DomainOrderRatingLikertScale(
    val id: String,
    val title: String,
    val subtitle: String?,
    val score: Int
) : DomainRatingAttribute(id, title, subtitle), Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "$id:$score"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(subtitle)
        // The score is written as a plain Int, with no range check here.
        writeInt(score)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainOrderRatingLikertScale> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads in the same order as writeToParcel. A null id or title makes the !! throw.
                DomainOrderRatingLikertScale(
                    readString()!!,
                    readString()!!,
                    readString(),
                    readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DomainOrderRatingLikertScale>(size)
        }
    }
}
