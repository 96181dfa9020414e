/*
 * Flattens a banner's id, logo, name and shop type into an Android Parcel and rebuilds it in the
 * same field order, since a parcel is read back strictly in sequence without field names.
 */
package gr.bribenor.com.clickdelivery.domain.data

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.domain.ShopType

data class BannerModel(
    val id: Long,
    val logo: String,
    val name: String,
    val shopType: ShopType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        // The shop type is stored by its constant name, so valueOf on read throws if that constant
        // is renamed or removed.
        parcel.writeString(shopType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(parcel: Parcel): BannerModel {
            return BannerModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                ShopType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }
}
