/*
 * Pairs a titled rating attribute with a Float score for Likert-scale ratings so it can travel
 * through a Parcel; writeToParcel and CREATOR agree on the order id, title, subtitle, score.
 */
package com.bribenor.domain.model.rating.shop

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.DomainRatingAttribute

class DomainShopRatingLikertScale: DomainRatingAttribute, Parcelable {

    val id: String
    val title: String
    val subtitle: String?
    val score: Float

    constructor(id: String, title: String, subtitle: String?, score: Float): super(id, title, subtitle){
        this.id = id
        this.title = title
        this.subtitle = subtitle
        this.score = score
    }

    companion object CREATOR : Parcelable.Creator<DomainShopRatingLikertScale> {
        override fun createFromParcel(parcel: Parcel): DomainShopRatingLikertScale {
            // These reads must mirror writeToParcel exactly, because swapping two writes or adding
            // a field on only one side would shift every later read.
            return DomainShopRatingLikertScale(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<DomainShopRatingLikertScale?> {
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
            writeFloat(score)
        }
    }

    /**
     * Gives a compact form such as "quality:4.5" for id quality and score 4.5.
     */
    override fun toString(): String {
        return "${id}:${score}"
    }

}
