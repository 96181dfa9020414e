/*
 * Holds one delivery option, with optional enabled and badge fields, and flattens it into a Parcel
 * and rebuilds it from it in a fixed field order. The two nullable non-string fields each get a
 * presence flag, so the writer and DomainDeliveryMethodOptionCreator must stay in step.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge

data class DomainDeliveryMethodOption(
    var key: String?,
    var title: String? = null,
    var value: String? = null,
    var enabled: Boolean? = null,
    var badge: DomainBadge? = null,
    var view: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(key)
            writeString(title)
            writeString(value)
            // A nullable Boolean is stored as two ints: 0 for null, or 1 followed by 1 for true
            // and 0 for false.
            enabled?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // Only a flag of 1 is followed by the badge's own parcel data.
            badge?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(view)
        }
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainDeliveryMethodOption> = DomainDeliveryMethodOptionCreator()
    }
    class DomainDeliveryMethodOptionCreator : Parcelable.Creator<DomainDeliveryMethodOption> {
        override fun createFromParcel(parcel: Parcel): DomainDeliveryMethodOption {
            // Kotlin evaluates arguments left to right, so the reads happen in the same order as
            // the writes in writeToParcel. Reordering the arguments would misread the parcel.
            return DomainDeliveryMethodOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) DomainBadge.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DomainDeliveryMethodOption?> {
            return arrayOfNulls(size)
        }
    }
}
