/*
 * Carries an optional shop id, name and logo through a Parcel. The nullable Long id is preceded by
 * a 0/1 presence flag, so the reader knows whether a Long follows.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainReorderShortcutShop(
	val id: Long? = null,
	val name: String? = null,
	val logo: String? = null
) : Parcelable {

	class ReorderShortcutShopParcelCreator : Parcelable.Creator<DomainReorderShortcutShop> {
		/**
		 * A flag of 0 gives a null id without consuming a Long. For example, the sequence [0,
		 * name, logo] gives id = null and then reads the two strings.
		 */
		override fun createFromParcel(parcel: Parcel) = DomainReorderShortcutShop(
			id = if (parcel.readInt() == 0) null else parcel.readLong(),
			name = parcel.readString(),
			logo = parcel.readString()
		)

		override fun newArray(size: Int): Array<DomainReorderShortcutShop?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if(id == null) writeInt(0) else {
			writeInt(1)
			writeLong(id)
		}
		writeString(name)
		writeString(logo)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<DomainReorderShortcutShop> = ReorderShortcutShopParcelCreator()
	}
}
