/*
 * Holds an area's coordinates, city, name, slug, served flag and alias list, and moves them
 * through an Android Parcel in one fixed order shared by writeToParcel and
 * DomainAreaCreator.createFromParcel. DomainAddress embeds this stream right after its own
 * presence flag for the area.
 */
package com.bribenor.domain.model.address

import android.os.Parcel
import android.os.Parcelable

data class DomainArea(
        val longitude: Double,
        val latitude: Double,
        val city: String,
        val name: String,
        val slug: String,
        val isServed: Boolean,
        val aliases: List<String>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeString(city)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeInt(if (isServed) 1 else 0)
        // writeStringList stores the list size before the strings, which createStringArrayList
        // reads to rebuild an ArrayList.
        dest.writeStringList(aliases)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainArea> = DomainAreaCreator()
    }

    class DomainAreaCreator : Parcelable.Creator<DomainArea> {
        override fun createFromParcel(parcel: Parcel): DomainArea {
            // Reads fields in the exact write order; the !! calls hold because every string field
            // is non-null when written.
            return DomainArea(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DomainArea?> {
            return arrayOfNulls(size)
        }
    }
}
