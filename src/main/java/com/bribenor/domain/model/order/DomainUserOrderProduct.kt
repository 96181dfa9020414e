/*
 * Holds one product line of a user order and moves it between Android components through a Parcel.
 * writeToParcel writes every field in constructor order. Each nullable number, boolean, nested
 * object or list gets an int presence flag first. The nested creator reads the same sequence back,
 * so the two must always change together. Equality and hashing use only five fields, so products
 * that differ only in quantity, flags or images compare equal.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge

data class DomainUserOrderProduct(
    val itemCode: String? = null,
    val name: String? = null,
    var quantity: Int? = null,
    val comment: String? = null,
    val customisation: String? = null,
    val inShortage: Boolean? = null,
    val isOffer: Boolean? = null,
    val offerDiscount: Boolean? = null,
    val offerBundle: Int = 0,
    val price: Double = 0.0,
    val priceWithoutDiscount: Double = 0.0,
    val metricDescription: String? = null,
    val sizeInfo: String? = null,
    val images: DomainUserOrderProductImage? = null,
    val badge: DomainBadge? = null,
    val replacedProducts: List<DomainReplacedProduct>? = null,
    val trackingProductId: String? = null,
    val showDiscount: Boolean = false
) : Parcelable {

    /**
     * Falls back to an empty string when images or its original value is null, so callers never
     * receive null.
     */
    val image: String
        get() = images?.original.orEmpty()

    // Equality only considers item code, name, comment, customisation and price.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DomainUserOrderProduct

        if (itemCode != other.itemCode) return false
        if (name != other.name) return false
        if (comment != other.comment) return false
        if (customisation != other.customisation) return false
        if (price != other.price) return false

        return true
    }

    /**
     * Mixes the same five fields as equals with the usual 31 multiplier, so equal products hash
     * alike, and quantity never changes the hash.
     */
    override fun hashCode(): Int {
        var result = itemCode?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (customisation?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemCode)
        parcel.writeString(name)
        // A null quantity writes only 0, while quantity 3 writes 1 then 3, so the reader checks
        // the flag before reading a value.
        parcel.writeInt(if (quantity == null) 0 else 1)
        quantity?.let {
            parcel.writeInt(it)
        }
        parcel.writeString(comment)
        parcel.writeString(customisation)
        // Booleans take two ints when present: inShortage false writes 1 then 0, while null writes
        // a single 0.
        parcel.writeInt(if (inShortage == null) 0 else 1)
        inShortage?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isOffer == null) 0 else 1)
        isOffer?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (offerDiscount == null) 0 else 1)
        offerDiscount?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        // Fields that cannot be null are written directly, with no presence flag.
        parcel.writeInt(offerBundle)
        parcel.writeDouble(price)
        parcel.writeDouble(priceWithoutDiscount)
        parcel.writeString(metricDescription)
        parcel.writeString(sizeInfo)
        // Nested objects write their own fields inline at this point, so the reader must call the
        // matching CREATOR at the same point.
        parcel.writeInt(if (images == null) 0 else 1)
        images?.let {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (badge == null) 0 else 1)
        badge?.let {
            it.writeToParcel(parcel, flags)
        }
        // A list is written as a flag, an element count, then each element, so an empty list
        // writes 1, 0 and reads back as an empty list, not null.
        parcel.writeInt(if (replacedProducts == null) 0 else 1)
        replacedProducts?.let {
            parcel.writeInt(replacedProducts.size)
            for (entry in replacedProducts) {
                entry.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(trackingProductId)
        parcel.writeInt(if (showDiscount) 1 else 0)
    }

    /**
     * Reads values by position in constructor parameter order, and Kotlin evaluates arguments left
     * to right, so each read takes exactly the slot writeToParcel filled.
     */
    class DomainUserOrderProductCreator : Parcelable.Creator<DomainUserOrderProduct> {
        override fun createFromParcel(parcel: Parcel) = DomainUserOrderProduct(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DomainUserOrderProductImage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DomainBadge.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<DomainReplacedProduct>().apply {
                // The count follows the presence flag, and repeat runs zero times for 0, which
                // yields an empty list.
                val size = parcel.readInt()
                repeat(size) {
                    add(DomainReplacedProduct.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<DomainUserOrderProduct?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DomainUserOrderProduct> =
            DomainUserOrderProductCreator()
    }
}
