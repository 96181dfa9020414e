/*
 * Holds a shop chain's optional name and slug and parcels them as two strings, name first.
 * DomainUserRecentOrderShopChainCreator reads them back in that same order. Both may come back
 * null because each is written with writeString.
 */
package com.bribenor.domain.model.order.recent

import android.os.Parcel
import android.os.Parcelable

data class DomainUserRecentOrderShopChain constructor(
    val name: String? = null,
    val slug: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
    }

    class DomainUserRecentOrderShopChainCreator : Parcelable.Creator<DomainUserRecentOrderShopChain> {
        /**
         * The named arguments read name first and then slug, which matches writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = DomainUserRecentOrderShopChain(name = parcel.readString(), slug = parcel.readString())
        override fun newArray(size: Int): Array<DomainUserRecentOrderShopChain?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DomainUserRecentOrderShopChain> = DomainUserRecentOrderShopChainCreator()
    }
}
