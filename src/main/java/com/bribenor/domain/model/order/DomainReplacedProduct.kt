/*
 * Parcels a replaced product's name, optional quantity, optional images and optional badge list.
 * Each nullable non-String field is preceded by an Int flag, 0 for null and 1 for present. The
 * images and each badge are written and read through their own types' parcel code. The badge list
 * also carries its size, so the reader knows how many badges to consume.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge

/**
 * This domain entity contains details of a replaced product.
 *
 * @property replacedProductImages Images of the replacement product.
 */
data class DomainReplacedProduct(
    val name: String? = null,
	val quantity: Int? = null,
    val replacedProductImages: DomainUserOrderReplacedItemImages? = null,
	val badges: List<DomainBadge>? = null
) : Parcelable {

    class ReplacedProductParcelCreator() : Parcelable.Creator<DomainReplacedProduct> {
        override fun createFromParcel(parcel: Parcel) = DomainReplacedProduct(
            name = parcel.readString(),
			quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            replacedProductImages = if (parcel.readInt() == 0) null else DomainUserOrderReplacedItemImages.CREATOR.createFromParcel(parcel),
			badges = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
				ArrayList<DomainBadge>(size).apply {
					// Reads exactly size badges, so a size of 0 gives an empty, non-null list,
					// unlike a 0 presence flag, which gives null.
					var badgesCount = 0
					while (badgesCount < size) {
						add(DomainBadge.CREATOR.createFromParcel(parcel))
						badgesCount++
					}
				}
			}
		)

        override fun newArray(size: Int): Array<DomainReplacedProduct?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel field by field, because one mismatch shifts
     * every later read in the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
		if (quantity == null) writeInt(0) else {
			writeInt(1)
			writeInt(quantity)
		}
		if (replacedProductImages == null) writeInt(0) else {
			writeInt(1)
			replacedProductImages.writeToParcel(dest, flags)
		}
		if (badges == null) writeInt(0) else {
			writeInt(1)
			writeInt(badges.size)
			badges.forEach {
				it.writeToParcel(dest, flags)
			}
		}
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DomainReplacedProduct> = ReplacedProductParcelCreator()
    }
}
