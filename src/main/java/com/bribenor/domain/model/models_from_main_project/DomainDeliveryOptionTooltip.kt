/*
 * Holds a nullable id and title and flattens them into a Parcel and rebuilds them from it. The two
 * strings are written and read in the same order, id first, so swapping either side would swap the
 * fields.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DomainDeliveryOptionTooltip(
    var id: String?,
    var title: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(title)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainDeliveryOptionTooltip> = DomainDeliveryOptionTooltipCreator()
    }
    class DomainDeliveryOptionTooltipCreator : Parcelable.Creator<DomainDeliveryOptionTooltip> {
        override fun createFromParcel(parcel: Parcel): DomainDeliveryOptionTooltip {
            return DomainDeliveryOptionTooltip(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DomainDeliveryOptionTooltip?> {
            return arrayOfNulls(size)
        }
    }
}
