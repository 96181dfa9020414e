/*
 * Describes the shop of a recent order and parcels its id, name and optional chain in that order,
 * for DomainUserRecentOrderShopCreator to read back. An int flag comes before the chain (0 for
 * absent, 1 for present) so the reader knows whether chain fields follow.
 */
package com.bribenor.domain.model.order.recent

import android.os.Parcel
import android.os.Parcelable

data class DomainUserRecentOrderShop constructor(
    val id: Long = 0L,
    val name: String? = null,
    val chain: DomainUserRecentOrderShopChain? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)

        when (chain) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                chain.writeToParcel(dest, flags)
            }
        }
    }

    class DomainUserRecentOrderShopCreator : Parcelable.Creator<DomainUserRecentOrderShop> {
        /**
         * readString may return null here, which matches the nullable name. The positional
         * arguments must keep constructor order.
         */
        override fun createFromParcel(parcel: Parcel) = DomainUserRecentOrderShop(
            parcel.readLong(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null

                else -> DomainUserRecentOrderShopChain.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<DomainUserRecentOrderShop?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainUserRecentOrderShop> = DomainUserRecentOrderShopCreator()
    }
}
