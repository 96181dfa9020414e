/*
 * Represents an up, down or unknown answer for one rating attribute, identified by id with a title
 * and optional subtitle. It parcels all four fields as strings, storing the enum by its constant
 * name. Its toString gives an id:value pair such as a1:up.
 */
package com.bribenor.domain.model.rating.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.DomainRatingAttribute

class DomainOrderRatingLike(
    val id: String,
    val title: String,
    val subtitle: String?,

    val type: DomainOrderRatingLikeType
) : DomainRatingAttribute(id, title, subtitle), Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "$id:${type.value}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(subtitle)
        // The constant name is written, not value, because enumValueOf in createFromParcel looks
        // constants up by name. An unrecognised name makes it throw.
        writeString(type.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainOrderRatingLike> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                DomainOrderRatingLike(
                    readString()!!,
                    readString()!!,
                    readString(),
                    enumValueOf<DomainOrderRatingLikeType>(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DomainOrderRatingLike>(size)
        }
    }

    /**
     * value is the lowercase text that toString appends after the id.
     */
    enum class DomainOrderRatingLikeType(val value: String) {
        UP("up"),
        DOWN("down"),
        UNKNOWN("unknown")
    }
}
