/*
 * Holds a shop's address as Gson fills it from JSON and carries it through an Android Parcel.
 * writeToParcel and AddressCreator.createFromParcel must keep the same field order: street, zip,
 * longitude, latitude, description, static map URL. Any field added or reordered in one must
 * change in the other, or every later field is read from the wrong bytes.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiShopInfoAddress(
    @SerializedName("street") var street: String?,
    @SerializedName("zip") var zip: String?,
    @SerializedName("longitude") var longitude: Double?,
    @SerializedName("latitude") var latitude: Double?,
    @SerializedName("description") var description: String?,
    @SerializedName("static_map_url") var staticMapUrl: String?
) : Parcelable
{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(street)
        dest.writeString(zip)

        // Nullable doubles are written as a presence flag followed by the value
        if (longitude == null) dest.writeInt(0)
        else
        {
            // Flag 1 tells the reader a double follows; a null longitude writes only 0, so the
            // reader skips readDouble.
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }

        if (latitude == null) dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }

        dest.writeString(description)
        dest.writeString(staticMapUrl)
    }

    companion object
    {
        // Android finds this static CREATOR by name when unparcelling, so @JvmField exposes it as
        // a plain Java field.
        @JvmField val CREATOR: Parcelable.Creator<ApiShopInfoAddress> = AddressCreator()

        class AddressCreator : Parcelable.Creator<ApiShopInfoAddress>
        {
            override fun newArray(size: Int): Array<ApiShopInfoAddress?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ApiShopInfoAddress
            {
                // Arguments run left to right, so the reads follow the write order; e.g. flags 0,
                // then 1 with 52.5, give longitude null and latitude 52.5.
                return ApiShopInfoAddress(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
        }
    }
}
