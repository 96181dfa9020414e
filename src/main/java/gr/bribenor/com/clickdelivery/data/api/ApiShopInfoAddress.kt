/*
 * Holds a shop's address from JSON: street, zip, coordinates, description and a static map URL. It
 * parcels the address and copies it into ShopInfoAddress. Strings go to the parcel directly, while
 * the two Double coordinates each get a presence int first, and CREATOR reads all six fields back
 * in the same order. Unlike the rating and payment mappers, the conversion here applies no
 * defaults.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.ShopInfoAddress

data class ApiShopInfoAddress(
    @Expose
    @SerializedName("street")
    var street: String?,
    @Expose
    @SerializedName("zip")
    var zip: String?,
    @Expose
    @SerializedName("longitude")
    var longitude: Double?,
    @Expose
    @SerializedName("latitude")
    var latitude: Double?,
    @Expose
    @SerializedName("description")
    var description: String?,
    @Expose
    @SerializedName("static_map_url")
    var staticMapUrl: String?
): Parcelable {
    // Coordinates are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(street)
        parcel.writeString(zip)
        // A set longitude writes int 1 and then the double, while null writes only 0. The record
        // length therefore varies, and the reader must check each flag before reading a double.
        longitude?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        latitude?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(description)
        parcel.writeString(staticMapUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiShopInfoAddress> = object : Parcelable.Creator<ApiShopInfoAddress> {
            // The read order is street, zip, longitude, latitude, description, staticMapUrl,
            // exactly as written. Any mismatch makes later strings and doubles read from the wrong
            // offsets.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ApiShopInfoAddress(
                    street = this.readString(),
                    zip = this.readString(),
                    longitude = if (this.readInt() != 0) this.readDouble() else null,
                    latitude = if (this.readInt() != 0) this.readDouble() else null,
                    description = this.readString(),
                    staticMapUrl = this.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApiShopInfoAddress>(size)
        }
    }

    /**
     * The description field is passed on as is. Coordinates stay nullable here rather
     * than defaulting to 0.0.
     */
    fun toDomainModel(): ShopInfoAddress {
        return ShopInfoAddress(
            street = street,
            zip = zip,
            longitude = longitude,
            latitude = latitude,
            description = description,
            staticMapUrl = staticMapUrl
        )
    }
}
