/*
 * Bundles an order, its rating and the source that started the event, so that all three travel
 * together as one Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.rating.order.DomainOrderRating
import gr.bribenor.com.clickdelivery.tracker.TrackingSource

data class ReviewInfo(
    val orderInfo: OrderInfo,
    val rating: DomainOrderRating,
    val eventOrigin: TrackingSource
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // OrderInfo is written inline without a class name, so the reader must call
        // OrderInfo.CREATOR directly at this spot.
        orderInfo.writeToParcel(dest, flags)
        dest.writeParcelable(rating, flags)
        // The source enum is stored by name, and TrackingSource.valueOf on the reading side throws
        // if the name is unknown.
        dest.writeString(eventOrigin.name)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, so Android finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ReviewInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewInfo = ReviewInfo(
            OrderInfo.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<DomainOrderRating>(ReviewInfo::class.java.classLoader)!!,
            TrackingSource.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ReviewInfo?> = arrayOfNulls(size)
    }
}
