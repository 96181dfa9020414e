/*
 * Describes a checkout coupon that travels as a Parcelable. Equality and the hash code depend only
 * on code, so two coupons with the same code but a different selected or enabled state count as
 * equal in sets, maps or list comparisons.
 */
package com.bribenor.domain.model.checkout

import android.os.Parcel
import android.os.Parcelable

data class DomainCoupon(
    val name: String,
    val expirationDate: String,
    val description: String?,
    val icon: String?,
    val code: String,
    val enabled: Boolean,
    val selected: Boolean,
    val validationMessage: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DomainCoupon

        // Name, flags and message are ignored here, and hashCode must stay on the same single
        // field to keep the equals and hashCode contract.
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(expirationDate)
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(code)
        // Each boolean is written as 1 or 0, and createFromParcel treats any non-zero int as true.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(validationMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainCoupon> {
        override fun createFromParcel(parcel: Parcel): DomainCoupon {
            // Name, expiration date and code are asserted non-null with !!, so a parcel that holds
            // null for any of them throws on read.
            return DomainCoupon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DomainCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
