/*
 * Holds a user's recent order (id, status, shop and creation date) and parcels it in a fixed field
 * order that DomainUserRecentOrderCreator reads back by position. The shop is written after a
 * presence flag of 0 or 1. The status goes through writeParcelable and the date through Java
 * serialization.
 */
package com.bribenor.domain.model.order.recent

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.order.status.DomainOrderStatus
import java.util.Date

data class DomainUserRecentOrder constructor(
    val orderId: Long = 0L,
    val status: DomainOrderStatus? = null,
    val shop: DomainUserRecentOrderShop? = null,
    val created: Date? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This is true only when status equals DomainOrderStatus.Accepted, so a null status gives
     * false.
     */
    inline val isAccepted: Boolean
        get() = status == DomainOrderStatus.Accepted

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeParcelable(status, flags)

        when (shop) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                shop.writeToParcel(dest, flags)
            }
        }

        dest.writeSerializable(created)
    }

    class DomainUserRecentOrderCreator : Parcelable.Creator<DomainUserRecentOrder> {
        /**
         * The arguments are positional, so they must follow both the constructor order and the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel) = DomainUserRecentOrder(
            parcel.readLong(),
            parcel.readParcelable(DomainUserRecentOrder::class.java.classLoader),
            when (parcel.readInt()) {
                0 -> null

                else -> DomainUserRecentOrderShop.CREATOR.createFromParcel(parcel)
            },
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<DomainUserRecentOrder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainUserRecentOrder> = DomainUserRecentOrderCreator()
    }
}
