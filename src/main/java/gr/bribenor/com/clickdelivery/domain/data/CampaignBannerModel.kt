/*
 * Flattens a campaign banner's texts, image URLs, filter query and filter type into an Android
 * Parcel, and the CREATOR rebuilds it by reading the values back in the order they were written.
 */
package gr.bribenor.com.clickdelivery.domain.data

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.RestaurantQuickFilter

data class CampaignBannerModel(
    val title: String,
    val description: String,
    val heroImageUrl: String?,
    val imageUrl: String,
    val filterQuery: String,
    val type: RestaurantQuickFilter.FilterType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The hero image URL is the only nullable field; writeString accepts null, and the
        // matching read has no !!, so a missing hero image comes back as null.
        parcel.writeString(heroImageUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(filterQuery)
        // The filter type is stored by its enum name, and valueOf throws on an unknown name.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CampaignBannerModel> {
        override fun createFromParcel(parcel: Parcel): CampaignBannerModel {
            return CampaignBannerModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                RestaurantQuickFilter.FilterType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CampaignBannerModel?> {
            return arrayOfNulls(size)
        }
    }
}
