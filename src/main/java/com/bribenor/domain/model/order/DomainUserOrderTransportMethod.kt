/*
 * Holds a transport method's strings, its visible and enabled states and an optional badge, and
 * moves them through an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the
 * fields in one shared order. Each nullable Boolean and the badge are preceded by an int presence
 * flag.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge

data class DomainUserOrderTransportMethod(
    val key: String? = null,
    val value: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val visible: Boolean? = null,
    val enabled: Boolean? = null,
    val badge: DomainBadge? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DomainUserOrderTransportMethod> {
        override fun createFromParcel(parcel: Parcel): DomainUserOrderTransportMethod {
            // The four strings come first, in key, value, subtitle, title order, then the flagged
            // fields, exactly as writeToParcel lays them out.
            return DomainUserOrderTransportMethod(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DomainBadge.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DomainUserOrderTransportMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(key)
            writeString(value)
            writeString(subtitle)
            writeString(title)
            // A nullable Boolean takes up to two ints: visible=false writes 1 then 0 and reads
            // back as false, true writes 1 then 1, and null writes a single 0.
            if (visible == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (visible) 1 else 0)
            }
            if (enabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (enabled) 1 else 0)
            }
            // After flag 1 the badge writes its own fields inline, and DomainBadge.CREATOR reads
            // them back from this parcel.
            if (badge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badge?.writeToParcel(dest, flags)
            }
        }
    }
}
