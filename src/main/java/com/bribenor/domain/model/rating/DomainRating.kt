/*
 * Carries one user's rating of an order and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable field
 * is preceded by an Int flag: 0 for null, 1 for present. The nested shop is written inline by its
 * own writeToParcel and read back by its CREATOR.
 */
package com.bribenor.domain.model.rating

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.shop.DomainRatedShop
import java.util.Date

data class DomainRating(
    val firstName: String,
    val created: Date,
    val quality: Int,
    val service: Int,
    val deliveryTime: Int?,
    val comment: String?,
    val overallDecimal: Double,
    val overall: Int?,
    val isEditable: Boolean,
    val orderId: Long?,
    val restaurant: DomainRatedShop?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeSerializable(created)
        writeInt(quality)
        writeInt(service)
        // For deliveryTime = 5 the parcel gets 1 then 5. For null it gets only 0, so the reader
        // skips the value read.
        if (deliveryTime == null) writeInt(0) else {
            writeInt(1); writeInt(deliveryTime)
        }
        writeString(comment)
        writeDouble(overallDecimal)
        if (overall == null) writeInt(0) else {
            writeInt(1); writeInt(overall)
        }
        writeInt(if (isEditable) 1 else 0)
        if (orderId == null) writeInt(0) else {
            writeInt(1); writeLong(orderId)
        }
        if (restaurant == null) writeInt(0) else {
            // The shop writes its fields straight into this same parcel, so
            // DomainRatedShop.CREATOR must consume exactly those fields before anything after it
            // can be read.
            writeInt(1); restaurant.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainRating> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments mirror the write order. The !! on firstName and the cast to Date throw
                // if the parcel holds null there.
                DomainRating(
                    readString()!!,
                    readSerializable() as Date,
                    readInt(),
                    readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readDouble(),
                    if (readInt() == 0) null else readInt(),
                    readInt() != 0,
                    if (readInt() == 0) null else readLong(),
                    if (readInt() != 0) DomainRatedShop.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DomainRating>(size)
        }
    }
}
