/*
 * Holds a shop's details for an order and moves them through an Android Parcel. writeToParcel
 * writes every field in declaration order, and CREATOR.createFromParcel reads them back in that
 * same sequence, so the two must change together. Nullable doubles and the nested shop view are
 * each preceded by an int presence flag.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.DomainShopView

data class DomainUserOrderShop(
    val id: Long = 0L,
    val name: String? = null,
    val address: String? = null,
    val logo: String? = null,
    val phone: String? = null,
    val customerCarePhone: String? = null,
    val tags: List<String>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val staticMapUrl: String? = null,
    val vertical: DomainShopView? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DomainUserOrderShop> {
        override fun createFromParcel(parcel: Parcel): DomainUserOrderShop {
            // Each read consumes the next value in the stream, so reordering or skipping one
            // argument shifts every later field onto the wrong data.
            return DomainUserOrderShop(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DomainShopView.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DomainUserOrderShop?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(name)
            writeString(address)
            writeString(logo)
            writeString(phone)
            writeString(customerCarePhone)
            writeStringList(tags)
            // Latitude 12.5 is written as int 1 then double 12.5; a null latitude writes only int
            // 0, which the reader sees and then skips the double.
            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude)
            }
            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude)
            }
            writeString(staticMapUrl)
            // The nested shop view writes its own fields straight into this parcel after flag 1,
            // and DomainShopView.CREATOR reads them from the same position.
            if (vertical == null) {
                writeInt(0)
            } else {
                writeInt(1)
                vertical?.writeToParcel(dest, flags)
            }
        }
    }
}
