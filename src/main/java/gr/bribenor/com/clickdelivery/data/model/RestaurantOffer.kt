/*
 * Carries one restaurant offer from JSON: its id, texts, logo, tag, price and an optional badge.
 * writeToParcel and RestaurantOfferCreator write and read the fields in the same order. The badge
 * is stored through the generic Parcelable mechanism, not field by field.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge

class RestaurantOffer(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("badge")
    var badge: DomainBadge? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(logo)
        dest.writeString(tag)
        dest.writeDouble(price)
        // writeParcelable stores the badge's class name with its data, so a null badge is allowed
        // and the reader needs a class loader to find the class.
        dest.writeParcelable(badge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RestaurantOfferCreator : Parcelable.Creator<RestaurantOffer> {
        override fun createFromParcel(parcel: Parcel): RestaurantOffer {
            // The badge is read last with this class's loader and comes back as null when a null
            // badge was written.
            return RestaurantOffer(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readParcelable(RestaurantOffer::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestaurantOffer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantOffer> = RestaurantOfferCreator()
    }
}
