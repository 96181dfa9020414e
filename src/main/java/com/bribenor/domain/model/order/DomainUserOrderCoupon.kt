/*
 * Carries a coupon's name and description, and converts them to and from an Android Parcel by
 * writing and reading the two strings in the same order through CREATOR.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderCoupon(
    val name: String,
    val description: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
    }

    class CouponCreator : Parcelable.Creator<DomainUserOrderCoupon> {
        override fun createFromParcel(source: Parcel): DomainUserOrderCoupon {
            // The !! throws if either string was written as null; the non-null properties keep
            // that from happening for parcels this class writes.
            return DomainUserOrderCoupon(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DomainUserOrderCoupon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DomainUserOrderCoupon> = CouponCreator()
    }
}
