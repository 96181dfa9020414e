/*
 * Lists two region kinds, city and area, and parcels a constant as its name so that valueOf can
 * restore it.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

enum class ViewRegionType : Parcelable {
    TYPE_CITY,
    TYPE_AREA;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ViewRegionTypeCreator : Parcelable.Creator<ViewRegionType> {
        override fun createFromParcel(parcel: Parcel): ViewRegionType {
            // valueOf throws IllegalArgumentException for a name that matches neither TYPE_CITY
            // nor TYPE_AREA.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ViewRegionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewRegionType> = ViewRegionTypeCreator()
    }
}
