/*
 * Models an offer that pairs an optional reservation with an optional restaurant. Gson fills it
 * from JSON keys, and it travels between Android components as a Parcelable. Each nullable nested
 * object is written behind an int flag (0 absent, 1 present), and the matching CREATOR reads that
 * flag before deciding whether to read the object. Every writeToParcel and its createFromParcel
 * must keep the same field order, because a field added or moved on one side only shifts every
 * later read.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge

data class JalnetecOffer(
    @SerializedName("reservation")
    val reservation: Reservation? = null,
    @SerializedName("restaurant")
    val restaurant: Restaurant? = null
) : Parcelable {
    data class Restaurant(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("logo")
        val logo: String? = null,
        @SerializedName("logo_bh")
        val logoBh: String? = null,
        @SerializedName("cover")
        val cover: String? = null,
        @SerializedName("cover_bh")
        val coverBh: String? = null,
        @SerializedName("cuisines")
        val cuisines: List<String>? = null,
        @SerializedName("rating")
        val rating: Double = 0.0,
        @SerializedName("rating_total")
        val ratingTotal: Int = 0,
        @SerializedName("delivery_time")
        val deliveryTime: Int = 0,
        @SerializedName("minimum_order")
        val minimumOrder: Double = 0.0,
        @SerializedName("tags")
        val tags: ArrayList<String>? = null,
        val messages: ApiMessagesInfo? = null,
        @SerializedName("badges")
        val mBadgesList: ArrayList<DomainBadge>? = null,
        @SerializedName("delivery_cost")
        val deliveryCost: Double = 0.0,
        @SerializedName("is_new")
        val isNew: Boolean? = false
    ) : Parcelable {
        /**
         * Recomputed on each access from tags. It is GRID only when tags contain the GRID
         * identifier; otherwise it is LIST, and null tags give LIST too, because contains yields
         * null and null == true is false.
         */
        val shopType: DomainShopInfoViewEnum
            get() {
                return if (tags?.contains(DomainShopInfoViewEnum.GRID.identifier) == true) {
                    DomainShopInfoViewEnum.GRID
                } else DomainShopInfoViewEnum.LIST
            }

        /**
         * The write order here is the positional argument order of the constructor call in
         * createFromParcel, so both must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(title)
            dest.writeString(logo)
            dest.writeString(logoBh)
            dest.writeString(cover)
            dest.writeString(coverBh)
            // writeStringList handles a null list, and createStringArrayList reads it back as
            // null, so no separate presence flag is needed for cuisines or tags.
            dest.writeStringList(cuisines)
            dest.writeDouble(rating)
            dest.writeInt(ratingTotal)
            dest.writeInt(deliveryTime)
            dest.writeDouble(minimumOrder)
            dest.writeStringList(tags)
            // The presence flag tells the reader whether to hand the parcel to
            // ApiMessagesInfo.CREATOR or to pass null.
            if (messages == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                messages.writeToParcel(dest, flags)
            }
            // Badges are written as a flag, then a count, then each badge in list order. An empty
            // list writes 1 and 0, so it comes back empty rather than null.
            if (mBadgesList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(mBadgesList.size)
                for (badge in mBadgesList) {
                    badge.writeToParcel(dest, flags)
                }
            }
            dest.writeDouble(deliveryCost)
            // isNew is nullable, so it takes two ints when present: true writes 1,1, false writes
            // 1,0 and null writes only 0.
            if (isNew == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(if (isNew) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up the creator through the CREATOR field, which is why the companion
         * carries that name.
         */
        companion object CREATOR : Parcelable.Creator<Restaurant> {
            override fun createFromParcel(parcel: Parcel): Restaurant {
                return Restaurant(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) ApiMessagesInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) {
                        // Badges are written as a count followed by each badge
                        val badgeCount = parcel.readInt()
                        // The list is pre-sized from the stored count, and repeat reads exactly
                        // that many badges so the later fields stay aligned.
                        val badges = ArrayList<DomainBadge>(badgeCount)
                        repeat(badgeCount) {
                            badges.add(DomainBadge.CREATOR.createFromParcel(parcel))
                        }
                        badges
                    } else null,
                    parcel.readDouble(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<Restaurant?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Reservation(
        @SerializedName("status_text")
        val mStatusText: String? = null,
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("code")
        val code: Long = 0, @SerializedName("rank") val rank: Int = 0
    ) : Parcelable {
        /**
         * Compares the status text case-insensitively with "accepted", so "ACCEPTED" gives true. A
         * null text gives false, and the numeric status is not consulted.
         */
        fun isAccepted(): Boolean {
            return mStatusText?.equals(STATUS_ACCEPTED, true) ?: false
        }

        /**
         * Flat fields only; writeString carries a null mStatusText by itself, so no flag is
         * needed.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mStatusText)
            parcel.writeInt(status)
            parcel.writeLong(code)
            parcel.writeInt(rank)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Reservation> {
            const val STATUS_RESERVED = "Reserved"
            const val STATUS_ACCEPTED = "accepted"

            override fun createFromParcel(parcel: Parcel): Reservation {
                return Reservation(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The reservation block is written before the restaurant block, and createFromParcel reads
     * them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (reservation == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            reservation?.writeToParcel(dest, flags)
        }
        if (restaurant == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            restaurant?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JalnetecOffer> {
        /**
         * Each flag int is consumed before its object's fields, so evaluating the two arguments
         * left to right matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): JalnetecOffer {
            return JalnetecOffer(
                if (parcel.readInt() != 0) Reservation.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Restaurant.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<JalnetecOffer?> {
            return arrayOfNulls(size)
        }
    }
}
