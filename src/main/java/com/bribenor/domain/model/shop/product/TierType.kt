/*
 * Lists the two tier selection styles and parcels a value by its constant name.
 */
package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable

enum class TierType : Parcelable {
    RADIO, CHECKBOX;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TierType> = TierTypeParcelCreator()
    }

    class TierTypeParcelCreator : Parcelable.Creator<TierType> {
        override fun newArray(size: Int): Array<TierType?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TierType {
            // valueOf throws IllegalArgumentException for a name with no matching constant, so
            // renaming a constant breaks reading of parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, nFlags: Int) {
        dest.writeString(name)
    }
}
