/*
 * Holds a mutable delivery address with optional coordinates and carries it across a Parcel field
 * by field. Nullable Long and Double fields are written as an int presence flag followed by the
 * value only when present. Strings are written directly, since writeString accepts null.
 * AddressCreator reads the values in the write order, matching the constructor's parameter order,
 * so reordering fields or parameters on either side breaks decoding. The class is open, and the
 * creator always builds a plain AddressMapModel.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import android.os.Parcel
import android.os.Parcelable

open class AddressMapModel(
    var id: Long? = null,
    var street: String? = null,
    var streetNumber: String? = "",
    var floor: String? = "",
    var doorbellName: String? = "",
    var phone: String? = null,
    var zip: String? = null,
    var city: String? = null,
    var area: String? = null,
    var comment: String = "",
    var latitude: Double? = null,
    var longitude: Double? = null,
    var mapSnapShot: String? = "",
    var description: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    /** An address is partial when the floor or the doorbell name is missing. */
    fun isPartial(): Boolean {
        // floor and doorbellName default to an empty string, so an address built without them is
        // partial.
        return floor.isNullOrEmpty() || doorbellName.isNullOrEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: a null id writes only 0, and an id of 42 writes 1 then 42.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(street)
        dest.writeString(streetNumber)
        dest.writeString(floor)
        dest.writeString(doorbellName)
        dest.writeString(phone)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(area)
        dest.writeString(comment)
        // Latitude and longitude each get their own flag, so either one can be absent without the
        // other.
        if (latitude == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }
        if (longitude == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }
        dest.writeString(mapSnapShot)
        dest.writeString(description)
    }

    class AddressCreator : Parcelable.Creator<AddressMapModel> {

        override fun createFromParcel(parcel: Parcel): AddressMapModel {
            // Kotlin evaluates the arguments left to right, which matches the write order. Each
            // flag read decides whether the next long or double is consumed. comment is non-null
            // when written, so its readString result is non-null here for parcels this class
            // wrote.
            return AddressMapModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressMapModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressMapModel> = AddressCreator()
    }
}
