/*
 * Holds a restaurant's postal and map data, filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and
 * RestaurantAddressCreator.createFromParcel must handle fields in the same order: four strings,
 * longitude, latitude, then three strings. The two coordinates stay nullable, so a missing value
 * survives the round trip, while latitude and longitude expose them as plain numbers.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RestaurantAddress(
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("street")
    var street: String? = null,
    @SerializedName("zip")
    var zip: String? = null,
    @SerializedName("longitude")
    var mLongitude: Double? = null,
    @SerializedName("latitude")
    var mLatitude: Double? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("static_map_url")
    var mapSnapShot: String? = null
) : Parcelable {

    /**
     * Falls back to 0.0 when no latitude was set, so callers always get a number but cannot tell a
     * missing value from a real zero.
     */
    val latitude: Double
        get() = mLatitude ?: 0.0

    val longitude: Double
        get() = mLongitude ?: 0.0

    /**
     * The write order must match the reader argument by argument, because a swap makes every later
     * field read the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(area)
        dest.writeString(city)
        dest.writeString(street)
        dest.writeString(zip)
        // A 0/1 marker tells whether a coordinate value follows
        if (mLongitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(mLongitude!!)
        }

        // Latitude is written after longitude, which matches the constructor order mLongitude then
        // mLatitude that createFromParcel follows.
        if (mLatitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(mLatitude!!)
        }
        dest.writeString(slug)
        dest.writeString(description)
        dest.writeString(mapSnapShot)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RestaurantAddressCreator : Parcelable.Creator<RestaurantAddress> {
        override fun createFromParcel(parcel: Parcel): RestaurantAddress {
            // Each coordinate reads its marker first; for example, a null longitude gives marker
            // 0, so no double is read and the next int is the latitude marker.
            return RestaurantAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RestaurantAddress?> {
            return arrayOfNulls(size)
        }

    }


    /**
     * Android looks up this static CREATOR field by name, so JvmField keeps it a plain field
     * rather than a getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantAddress> = RestaurantAddressCreator()
    }
}
