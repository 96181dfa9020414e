/*
 * Holds a featured product card for a restaurant and flattens it to a Parcel so it can be passed
 * between Android components. Values are read back in the same order they are written. The
 * non-null strings are restored with !!, and the two nullable blur hashes may come back as null.
 */
package gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.DataModel.ShopType

data class ViewFeaturedItem(
    val coverUrl: String,
    val coverBlurHash: String?,
    val productCode: String,
    val productName: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val shopType: ShopType,
    val logoUrl: String,
    val logoBlurHash: String?,
    val productDescription: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coverUrl)
        dest.writeString(coverBlurHash)
        dest.writeString(productCode)
        dest.writeString(productName)
        dest.writeLong(restaurantId)
        dest.writeString(restaurantName)
        dest.writeDouble(price)
        // The shop type is stored as its enum constant name rather than an ordinal.
        // ShopType.valueOf on the reading side throws IllegalArgumentException if that name is not
        // a constant, so renaming a constant breaks parcels that hold the old name.
        dest.writeString(shopType.name)
        dest.writeString(logoUrl)
        dest.writeString(logoBlurHash)
        dest.writeString(productDescription)
    }

    companion object CREATOR : Parcelable.Creator<ViewFeaturedItem> {
        override fun createFromParcel(parcel: Parcel): ViewFeaturedItem {
            return ViewFeaturedItem(
                coverUrl = parcel.readString()!!,
                coverBlurHash = parcel.readString(),
                productCode = parcel.readString()!!,
                productName = parcel.readString()!!,
                restaurantId = parcel.readLong(),
                restaurantName = parcel.readString()!!,
                price = parcel.readDouble(),
                shopType = ShopType.valueOf(parcel.readString()!!),
                logoUrl = parcel.readString()!!,
                logoBlurHash = parcel.readString(),
                productDescription = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ViewFeaturedItem?> = arrayOfNulls(size)
    }
}
