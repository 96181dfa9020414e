/*
 * OfferTier groups products under a title with an optional quantity, and works out which items can
 * be chosen by skipping those in shortage. Its parcel format is the line id, the title, a flag
 * followed by the quantity only when one is present, then the item count and each product in turn.
 * The reader must consume the fields in that same order.
 */
package com.bribenor.domain.model.shop.offer

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.shop.product.Product

data class OfferTier(
    val offerLine: Long,
    val title: String,
    val quantity: Int?,
    val items: List<Product>
) : Parcelable {

    /**
     * Null when the list is empty or every item is in shortage.
     */
    val firstAvailableItem: Product?
        get() = items.firstOrNull { it.isInShortage.not() }

    fun isSingleChoice(): Boolean {
        // Counts only items not in shortage. For example, three items with two in shortage gives
        // true.
        return items.filter { !it.isInShortage }.size == 1
    }

    fun isSingleNotQuickChoice(): Boolean {
        // Also false when no item is available, because a null isQuickAdd does not equal false.
        return this.isSingleChoice() && firstAvailableItem?.isQuickAdd == false
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(offerLine)
        writeString(title)
        // An Int slot cannot hold null, so a 0 flag means no quantity follows and a 1 flag means
        // the quantity comes next.
        if (quantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quantity)
        }
        writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferTier> = OfferTierCreator()
    }


    class OfferTierCreator : Parcelable.Creator<OfferTier> {
        override fun createFromParcel(parcel: Parcel): OfferTier {
            return with(parcel) {
                // The quantity is read only after a nonzero flag, so the flag and value stay
                // aligned with what the writer produced.
                OfferTier(
                    offerLine = readLong(),
                    title = readString()!!,
                    quantity = if (readInt() == 0) null else readInt(),
                    items = List(readInt()) { Product.CREATOR.createFromParcel(parcel) }
                )
            }
        }

        override fun newArray(size: Int): Array<OfferTier?> {
            return arrayOfNulls(size)
        }
    }
}
