/*
 * Describes a shop and passes it between Android components as a Parcelable. Parcel data is
 * positional, so writeToParcel and the constructor arguments in createFromParcel must list the
 * fields in exactly the same order. A new field has to go in at the same position in both, or
 * every later field is read from the wrong bytes.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import android.os.Parcel
import android.os.Parcelable
import app.domain.catalog.VerticalType
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

open class ShopMapModel(
    var id: Long = -1,
    var name: String = "",
    var phone: String? = null,
    var customerCarePhone: String? = null,
    var address: AddressMapModel? = null,
    var logo: String? = null,
    var basicCuisine: String? = null,
    var hasOwnDelivery: Boolean = false,
    var categories: List<String> = ArrayList(),
    var shopType: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST,
    var vertical: String = VerticalType.FOOD.value,
    var supportsPosWithCash: Boolean = false,
    var shouldInformForPosUnavailability: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(customerCarePhone)
        // The address may be null; writeParcelable then stores a null marker and readParcelable
        // returns null.
        parcel.writeParcelable(address, flags)
        parcel.writeString(logo)
        parcel.writeString(basicCuisine)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (hasOwnDelivery) 1 else 0)
        parcel.writeStringList(categories)
        parcel.writeParcelable(shopType, flags)
        parcel.writeString(vertical)
        parcel.writeInt(if (supportsPosWithCash) 1 else 0)
        parcel.writeInt(if (shouldInformForPosUnavailability) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShopMapModel> {
        /**
         * name, categories, shopType and vertical are non-null properties, so their reads use !!.
         * A parcel with null in any of them throws instead of falling back to a default.
         */
        override fun createFromParcel(parcel: Parcel): ShopMapModel {
            return ShopMapModel(
                parcel.readLong(), // id
                parcel.readString()!!, // name
                parcel.readString(), // phone
                parcel.readString(), // customerCarePhone
                parcel.readParcelable(ShopMapModel::class.java.classLoader), // address
                parcel.readString(), // logo
                parcel.readString(), // basicCuisine
                parcel.readInt() != 0, // hasOwnDelivery (Boolean)
                parcel.createStringArrayList()!!, // categories
                parcel.readParcelable(ShopMapModel::class.java.classLoader)!!, // shopType (enum)
                parcel.readString()!!, // vertical
                parcel.readInt() != 0, // supportsPosWithCash (Boolean)
                parcel.readInt() != 0 // shouldInformForPosUnavailability (Boolean)
            )
        }

        override fun newArray(size: Int): Array<ShopMapModel?> {
            return arrayOfNulls(size)
        }
    }
}
