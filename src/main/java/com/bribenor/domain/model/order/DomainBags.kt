/*
 * Holds a bag count and amount and moves them through an Android Parcel, writing the Int and then
 * the Double and reading them back in that same order.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainBags(
	val count: Int = 0,
	val amount: Double = 0.0
) : Parcelable {

	class BagsParcelCreator : Parcelable.Creator<DomainBags> {
		override fun createFromParcel(parcel: Parcel) = DomainBags(
			count = parcel.readInt(),
			amount = parcel.readDouble()
		)

		override fun newArray(size: Int): Array<DomainBags?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	/**
	 * The field order here must match createFromParcel, because Parcel reads are positional and a
	 * swap would misread both values.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeInt(count)
		writeDouble(amount)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DomainBags> = BagsParcelCreator()
	}
}
