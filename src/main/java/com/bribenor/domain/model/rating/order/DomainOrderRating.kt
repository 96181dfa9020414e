/*
 * Holds an order's overall rating, flags and comment, together with its list of attribute answers,
 * and parcels them. The list is written as a count followed by each element via writeParcelable.
 * writeParcelable records the element's concrete class, so createFromParcel can rebuild likes and
 * Likert scales through their own CREATORs.
 */
package com.bribenor.domain.model.rating.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.DomainRatingAttribute
import java.util.Date

data class DomainOrderRating(
    val overall: Float,
    val canBeRated: Boolean,
    val ownDelivery: Boolean,
    val comment: String?,
    val date: Date?,

    /**
     * Contains scores and likes for this order.
     */
    val attributes: List<DomainRatingAttribute>

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(overall)
        writeInt(if (canBeRated) 1 else 0)
        writeInt(if (ownDelivery) 1 else 0)
        writeString(comment)
        // date may be null. The reader casts to Date? so a null written here survives the round
        // trip.
        writeSerializable(date)
        // The size goes first so that List(readInt()) knows how many elements follow. For two
        // attributes the parcel holds 2, then two parcelables.
        writeInt(attributes.size)
        attributes.forEach { writeParcelable(it, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainOrderRating> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                DomainOrderRating(
                    readFloat(),
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    readSerializable() as Date?,
                    List(readInt()) {
                        // This class's loader is used to locate each subclass CREATOR. The cast
                        // throws if an element is not a DomainRatingAttribute.
                        readParcelable(DomainOrderRating::class.java.classLoader) as DomainRatingAttribute
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DomainOrderRating>(size)
        }
    }
}
