package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable

/**
 * How a tier option behaves once another option (code) is selected: its price then, and whether it
 * can be chosen. Written from its callers (ApiDependency builds it; ProductTierOption reads
 * code, price and isEnabled and parcels it in the style of its siblings).
 */
data class Dependency(
    val code: String,
    val price: Double,
    val isEnabled: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dependency> = DependencyParcelCreator()
    }

    class DependencyParcelCreator : Parcelable.Creator<Dependency> {
        override fun newArray(size: Int): Array<Dependency?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Dependency {
            return Dependency(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, nFlags: Int) {
        dest.writeString(code)
        dest.writeDouble(price)
        dest.writeInt(if (isEnabled) 1 else 0)
    }
}
