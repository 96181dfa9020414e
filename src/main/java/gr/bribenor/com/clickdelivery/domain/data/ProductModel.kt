/*
 * Flattens a product's cover, code, name, owning restaurant, price and shop type into an Android
 * Parcel, and the CREATOR reads them back in the write order, matching each string, long or double
 * write with the same kind of read.
 */
package gr.bribenor.com.clickdelivery.domain.data

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.domain.ShopType

data class ProductModel(
    val coverUrl: String,
    val productCode: String,
    val productName: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val shopType: ShopType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeLong(restaurantId)
        parcel.writeString(restaurantName)
        // The price is written as a raw double, so readDouble must stay in the sixth position in
        // createFromParcel.
        parcel.writeDouble(price)
        parcel.writeString(shopType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel {
            return ProductModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                ShopType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
