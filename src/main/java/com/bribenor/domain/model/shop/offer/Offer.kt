/*
 * Offer holds one shop offer's display, pricing and availability data, with a default for every
 * field, and can be passed between Android components through a Parcel. writeToParcel writes the
 * fields in a fixed order, handing the nested badge and tiers to their own writers. OfferCreator
 * reads them back in exactly that order, so adding, removing or reordering a field must change
 * both sides together. forceQuickSubscription is derived from tag and addToCart rather than
 * stored.
 */
package com.bribenor.domain.model.shop.offer

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge
import app.shop.CategoryItem
import app.shop.Priority2

data class Offer(
    val id: Long = -1,
    var title: String = "",
    var description: String? = null,
    val price: Double = 0.0,
    val transportMethods: List<String> = emptyList(),
    val badge: DomainBadge? = null,
    val tiers: List<OfferTier> = emptyList(),
    val originalImageUrl: String? = null,
    val originalBlurHash: String? = null,
    val menuImageUrl: String? = null,
    val menuBlurHash: String? = null,
    val requiresConsent: Boolean = false,
    val metricUnitDescription: String? = null,
    val sizeInfo: String? = null,
    val priceWithoutDiscount: Double = 0.0,
    val maxQuantity: Int = Int.MAX_VALUE,
    val isAvailable: Boolean = true,
    val minimumPrice: String? = null,
    override val precision: Priority2 = Priority2.HIGH,
    val showDiscount: Boolean = false,
    val tag: String? = null,
    val addToCart: Boolean = true
) : Parcelable, CategoryItem {

    /**
     * A null tag yields false, and the comparison ignores case, so a tag of "Pro Deals" also
     * matches.
     */
    private fun isProDeals() = tag?.equals(PRO_DEALS_TAG, ignoreCase = true) == true

    /**
     * True only when the pro-deals tag is set and addToCart is false. For example, tag "PRO DEALS"
     * with addToCart false gives true, while the same tag with addToCart true gives false. It is
     * never written to the parcel and is recomputed from the restored fields.
     */
    val forceQuickSubscription: Boolean
        get() = isProDeals() && !addToCart

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(title)
        writeString(description)
        writeDouble(price)
        writeStringList(transportMethods)
        // A 0/1 presence flag comes before the badge so the reader knows whether a badge body
        // follows.
        if (badge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            badge.writeToParcel(this, flags)
        }
        // The tier count is written first so the reader can build a list of exactly that length
        // before reading each tier.
        writeInt(tiers.size)
        tiers.forEach {
            it.writeToParcel(this, flags)
        }
        writeString(originalImageUrl)
        writeString(originalBlurHash)
        writeString(menuImageUrl)
        writeString(menuBlurHash)
        // Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
        writeInt(if (requiresConsent) 1 else 0)
        writeString(metricUnitDescription)
        writeString(sizeInfo)
        writeDouble(priceWithoutDiscount)
        writeInt(maxQuantity)
        writeInt(if (isAvailable) 1 else 0)
        writeString(minimumPrice)
        // The enum travels by name and is restored with valueOf, which throws
        // IllegalArgumentException if the reading side has no constant with that name.
        writeString(precision.name)
        writeInt(if (showDiscount) 1 else 0)
        writeString(tag)
        writeInt(if (addToCart) 1 else 0)
    }

    companion object {
        @Deprecated("LEGACY")
        const val PRO_DEALS_TAG = "pro deals"
        @JvmField val CREATOR: Parcelable.Creator<Offer> = OfferCreator()
    }


    class OfferCreator : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return with(parcel) {
                // Named arguments are evaluated in source order here, which matches the write
                // order. title and transportMethods are forced non-null, so a parcel carrying null
                // in either slot fails with a NullPointerException.
                Offer(
                    id = readLong(),
                    title = readString()!!,
                    description = readString(),
                    price = readDouble(),
                    transportMethods = createStringArrayList()!!,
                    badge = if (readInt() == 0) null else DomainBadge.CREATOR.createFromParcel(parcel),
                    tiers = List(readInt()) { OfferTier.CREATOR.createFromParcel(parcel) },
                    originalImageUrl = readString(),
                    originalBlurHash = readString(),
                    menuImageUrl = readString(),
                    menuBlurHash = readString(),
                    requiresConsent = readInt() != 0,
                    metricUnitDescription = readString(),
                    sizeInfo = readString(),
                    priceWithoutDiscount = readDouble(),
                    maxQuantity = readInt(),
                    isAvailable = readInt() != 0,
                    minimumPrice = readString(),
                    precision = Priority2.valueOf(readString()!!),
                    showDiscount = readInt() != 0,
                    tag = readString(),
                    addToCart = readInt() != 0
                )
            }
        }

        /**
         * Returns an array of nulls that the framework fills in when it unparcels arrays of
         * offers.
         */
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
