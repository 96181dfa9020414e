/*
 * Holds the display data for a chosen delivery option and converts it to and from an Android
 * Parcel. Strings are written directly. Each nullable nested object and the nullable Boolean is
 * preceded by an int flag: 1 means a value follows and 0 means null. createFromParcel reads the
 * values in exactly the order writeToParcel writes them, so reordering one side without the other
 * misreads every value that follows. getViewType turns the raw view string into a view-type
 * constant.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge
import gr.bribenor.com.clickdelivery.enums.ViewType as TransportViewType

data class DomainSelectedTransportMethod(
    var option: DomainDeliveryMethodOption? = null,
    var shortName: String? = null,
    var shortSubtitle: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var enabled: Boolean? = null,
    var badge: DomainBadge? = null,
    var view: String? = null,
    var tooltip: DomainDeliveryOptionTooltip? = null
) : Parcelable {

    // Unknown or missing view values fall back to STANDARD
    fun getViewType(): TransportViewType =
        when (view) {
            TransportViewType.STANDARD.value -> TransportViewType.STANDARD
            TransportViewType.STATIC_MAP.value -> TransportViewType.STATIC_MAP
            else -> TransportViewType.STANDARD
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested option writes its own fields after the flag, so its writer and its CREATOR
        // must stay in step for the values after it to line up.
        option?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeString(shortName)
        dest.writeString(shortSubtitle)
        dest.writeString(name)
        dest.writeString(subtitle)

        // A nullable Boolean takes two ints. Null is written as (0), false as (1, 0) and true as
        // (1, 1).
        enabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        badge?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeString(view)

        tooltip?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainSelectedTransportMethod> {
        /**
         * Arguments are positional and match the write order. A flag of 0 returns null without
         * reading further, so no payload is consumed for an absent value.
         */
        override fun createFromParcel(parcel: Parcel): DomainSelectedTransportMethod {
            return DomainSelectedTransportMethod(
                parcel.readInt().takeIf { it != 0 }?.let { _ ->
                    DomainDeliveryMethodOption.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { _ ->
                    DomainBadge.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { _ ->
                    DomainDeliveryOptionTooltip.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DomainSelectedTransportMethod?> {
            return arrayOfNulls(size)
        }
    }
}
