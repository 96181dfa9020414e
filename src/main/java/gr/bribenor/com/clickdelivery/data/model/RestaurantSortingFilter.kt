/*
 * Describes one sort option from the server, with a key, a display name, a direction and an
 * enabled flag, and passes it between Android components as a Parcelable.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RestaurantSortingFilter(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("ascending")
    var ascending: Boolean = false,
    @SerializedName("enabled")
    var isEnabled: Boolean = false
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as the ints 1 or 0. The creator reads them in the same order and maps
     * any nonzero int back to true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
        dest.writeInt((if (ascending) 1 else 0))
        dest.writeInt((if (isEnabled) 1 else 0))
    }

    class RestaurantSortingFilterCreator : Parcelable.Creator<RestaurantSortingFilter> {
        override fun createFromParcel(parcel: Parcel): RestaurantSortingFilter {
            return RestaurantSortingFilter(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RestaurantSortingFilter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField exposes CREATOR as the static field that Android's Parcelable lookup expects.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantSortingFilter> = RestaurantSortingFilterCreator()
    }

}
