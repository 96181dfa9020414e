/*
 * Lists the section kinds that Gson maps from the JSON strings shop_banner, campaign_banner, shop
 * and product, and lets each constant travel inside a Parcel as its name.
 */
package gr.bribenor.com.clickdelivery.data.api.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class ApiSectionViewTypeEnum : Parcelable {
    @SerializedName(value = "shop_banner")
    SHOP_BANNER,
    @SerializedName(value = "campaign_banner")
    CAMPAIGN_BANNER,
    @SerializedName(value = "shop")
    SHOP,
    @SerializedName(value = "product")
    PRODUCT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name is written, so renaming a constant stops older parcels from
        // being read back.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ApiSectionViewTypeEnum> {
        override fun createFromParcel(source: Parcel): ApiSectionViewTypeEnum {
            // A null string fails the !! check, and a name with no matching constant makes valueOf
            // throw IllegalArgumentException.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<ApiSectionViewTypeEnum?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiSectionViewTypeEnum> = Creator()
    }
}
