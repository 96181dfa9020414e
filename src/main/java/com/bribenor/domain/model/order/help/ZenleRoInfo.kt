/*
 * Carries the help data for one order (its id, an optional asset, a list of help options and
 * optional tracking) so it can travel inside an Android Parcel. Each type writes its own fields,
 * and its CREATOR reads them back in the same order. ZenleRoInfo hands each option and the
 * tracking to those nested types. Each nullable nested object is written as an int flag: 0 means
 * null, and 1 is followed by the object's fields.
 */
package com.bribenor.domain.model.order.help

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.badge.DomainBadge

data class ZenleRoInfo constructor(
    val orderId: Long,
    val asset: DomainAsset?,
    val options: List<HelpOption>,
    val tracking: Tracking?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that ZenleRoInfoCreator reads back in the same order.
     * A parcel stores no field names, so reordering either side misreads every field after the
     * change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeParcelable(asset, flags)
        // The count goes first so the creator knows how many HelpOption records follow; two
        // options are written as 2 and then both options' fields.
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }

        // Null is marked with 0 rather than left out, because the reader must know whether
        // Tracking fields follow. The creator treats any non-zero flag as present.
        when (tracking) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                tracking.writeToParcel(dest, flags)
            }
        }
    }

    data class Tracking constructor(
        val eventOrigin: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * A single string is the whole record, and TrackingCreator reads it back with a non-null
         * assertion.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(eventOrigin)

        class TrackingCreator : Parcelable.Creator<Tracking> {
            override fun createFromParcel(parcel: Parcel) = Tracking(parcel.readString()!!)

            override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tracking> = TrackingCreator()
        }
    }

    data class HelpOption constructor(
        val title: String,
        val description: String?,
        val icon: String?,
        val titleFloating: String? = null,
        val isEnabled: Boolean,
        val badge: DomainBadge? = null,
        val type: HelpOptionType,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(icon)
            dest.writeString(titleFloating)
            // The Boolean is stored as 1 or 0, and the creator maps any non-zero int back to true.
            dest.writeInt(if (isEnabled) 1 else 0)

            when (badge) {
                null -> dest.writeInt(0)

                else -> {
                    dest.writeInt(1)
                    badge.writeToParcel(dest, flags)
                }
            }

            // The enum is stored by constant name, such as "RIDER_CHAT", not by its value field.
            // On read, valueOf throws IllegalArgumentException if the name matches no constant.
            dest.writeString(type.name)
        }

        class HelpOptionCreator : Parcelable.Creator<HelpOption> {
            override fun createFromParcel(parcel: Parcel): HelpOption = HelpOption(
                title = parcel.readString()!!,
                description = parcel.readString(),
                icon = parcel.readString(),
                titleFloating = parcel.readString(),
                isEnabled = parcel.readInt() != 0,
                badge = when (parcel.readInt()) {
                    0 -> null

                    else -> DomainBadge.CREATOR.createFromParcel(parcel)
                },
                type = HelpOptionType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<HelpOption?> = arrayOfNulls(size)
        }

        /**
         * value holds a lowercase key for each constant, and parceling does not use it.
         */
        enum class HelpOptionType constructor(val value: String) {
            RIDER_CHAT("rider_chat"),
            HELP_CENTER("help_center");
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HelpOption> = HelpOptionCreator()
        }
    }

    class ZenleRoInfoCreator : Parcelable.Creator<ZenleRoInfo> {
        /**
         * Kotlin evaluates named arguments in source order, so the order of arguments here is the
         * read order and must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ZenleRoInfo = ZenleRoInfo(
            orderId = parcel.readLong(),
            asset = parcel.readParcelable(ZenleRoInfo::class.java.classLoader),
            options = parcel.readInt().let { size ->
                ArrayList<HelpOption>(size).apply {
                    // The creator fills the list by calling HelpOption's creator size times, so a
                    // size of 0 gives an empty list.
                    repeat(size) { add(HelpOption.CREATOR.createFromParcel(parcel)) }
                }
            },
            tracking = when (parcel.readInt()) {
                0 -> null

                else -> Tracking.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<ZenleRoInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZenleRoInfo> = ZenleRoInfoCreator()
    }
}
