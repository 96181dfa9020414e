/*
 * Holds a street, zip, optional coordinates, description and static map URL, and writes them to
 * and rebuilds them from an Android Parcel. Because Parcel has no nullable double, each coordinate
 * is preceded by an int flag.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class ShopInfoAddress(
        var street: String? = null,
        var zip: String? = null,
        var longitude: Double? = null,
        var latitude: Double? = null,
        var description: String? = null,
        var staticMapUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(street)
        writeString(zip)
        // The flag written here must match the readInt check in createFromParcel, or every later
        // field is read from the wrong position.
        if (longitude != null) {
            writeInt(1)
            writeDouble(longitude!!)
        } else {
            writeInt(0)
        }
        if (latitude != null) {
            writeInt(1)
            writeDouble(latitude!!)
        } else {
            writeInt(0)
        }
        writeString(description)
        writeString(staticMapUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfoAddress> = object : Parcelable.Creator<ShopInfoAddress> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ShopInfoAddress(
                        readString(),
                        readString(),
                        if (readInt() != 0) readDouble() else null,
                        if (readInt() != 0) readDouble() else null,
                        readString(),
                        readString())
            }

            override fun newArray(size: Int): Array<ShopInfoAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
