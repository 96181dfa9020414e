/*
 * Holds thumbs-up and thumbs-down counts for one titled rating attribute and makes it Parcelable;
 * writeToParcel emits id, title, subtitle and the two counts, and CREATOR rebuilds the object by
 * reading them back in that exact order.
 */
package com.bribenor.domain.model.rating.shop

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.DomainRatingAttribute

class DomainShopRatingLike: DomainRatingAttribute, Parcelable {

    val id: String
    val title: String
    val subtitle: String?
    val thumbsUp: Int
    val thumbsDown: Int

    /**
     * id, title and subtitle go to the DomainRatingAttribute constructor and are also stored in
     * this class's own properties; subtitle defaults to null when omitted.
     */
    constructor(id: String, title: String, subtitle: String? = null, thumbsUp: Int, thumbsDown: Int): super(id, title, subtitle){
        this.id = id
        this.title = title
        this.subtitle = subtitle
        this.thumbsUp = thumbsUp
        this.thumbsDown = thumbsDown
    }

    companion object CREATOR : Parcelable.Creator<DomainShopRatingLike> {
        override fun createFromParcel(parcel: Parcel): DomainShopRatingLike {
            // A null id or title in the parcel makes !! throw NullPointerException, while subtitle
            // may come back null.
            return DomainShopRatingLike(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DomainShopRatingLike?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(id)
            writeString(title)
            writeString(subtitle)
            writeInt(thumbsUp)
            writeInt(thumbsDown)
        }
    }

    override fun toString(): String {
        return "${id} - thumbsUp: ${thumbsUp}, thumbsDown: ${thumbsDown}"
    }

}
