/*
 * Holds a tooltip's title and id, read by Gson under the keys "title" and "id", and passed between
 * Android components as a Parcelable. The Parcel constructor reads the two strings in the order
 * writeToParcel writes them. equals and hashCode compare both fields and treat null consistently.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Tooltip data item
 */
data class DeliveryOptionTooltip(

    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("id")
    @Expose
    var id: String? = "",

) : Parcelable {
    /**
     * Reads title and then id, matching the write order. A null written for either field comes
     * back as null, even though id defaults to "".
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryOptionTooltip) return false

        if (title != other.title) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Null fields count as 0, so a null title hashes alike whether or not id is set, and equals
     * still tells such objects apart.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryOptionTooltip> {
            override fun createFromParcel(parcel: Parcel): DeliveryOptionTooltip {
                return DeliveryOptionTooltip(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryOptionTooltip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
