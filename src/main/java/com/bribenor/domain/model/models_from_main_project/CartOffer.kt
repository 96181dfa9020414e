/*
 * Represents one offer line in a cart, with its prices, optional list of products, quantity and
 * its limits, state, optional message, identifier, measurement unit and label, and makes it both a
 * CartItem and Parcelable by hand. writeToParcel and the private Parcel constructor must read and
 * write the fields in the same order. Each nullable object is preceded by a 0/1 presence flag.
 * equals and hashCode cover all sixteen constructor fields, so two instances that differ only in
 * uuid are not equal.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.bribenor.domain.model.shop.offer.Offer
import java.util.UUID

/**
 * @param quantity             - Product quantity.
 */
data class CartOffer(

    var offer: Offer? = null,

    var price: Double = 0.0,

    var priceWithoutDiscount: Double = 0.0,

    var totalPrice: Double = 0.0,

    var fullTotalPrice: Double = 0.0,

    var products: List<CartProduct>? = null,

    var quantity: Int = 1,

    var maxQuantity: Int = Int.MAX_VALUE,

    var maxQuantitySnackView: Int = Int.MAX_VALUE,

    var maxQuantityProductName: String = "",

    var state: CartItem.State = CartItem.State(),

    val message: CartItem.Message? = null,

    var uuid: String = UUID.randomUUID().toString(),

    var showDiscount: Boolean = false,

    val metricUnit: CartItem.ProductMeasurementType = CartItem.ProductMeasurementType.Units,

    val label: String = "",


) : CartItem, Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them. A flag of 0 yields null for
     * offer, products or message. For products, a second int gives the element count. Any
     * reordering here or in writeToParcel shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Offer.CREATOR.createFromParcel(parcel) },
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            List(parcel.readInt()) { parcelableCreator<CartProduct>().createFromParcel(parcel) }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        CartItem.State.CREATOR.createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let {
            // Read only when the preceding message flag was nonzero, matching the 1 written before
            // a non-null message.
            CartItem.Message.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readParcelable(CartOffer::class.java.classLoader)!!,
        parcel.readString()!!,
    )

    /**
     * Layout, in order: offer flag and offer, four price doubles, products flag with count and
     * items, three quantity ints, the product name, state, message flag and message, uuid,
     * discount flag as an int, the unit as a parcelable, then the label.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Copies the mutable property into a local so the null check smart-casts, since a var
        // property cannot be smart-cast.
        val offer = offer
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(price)
        parcel.writeDouble(priceWithoutDiscount)
        parcel.writeDouble(totalPrice)
        parcel.writeDouble(fullTotalPrice)

        val products = products
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the size before the items so the reader knows how many CartProduct entries to
            // build with List(size).
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(quantity)
        parcel.writeInt(maxQuantity)
        parcel.writeInt(maxQuantitySnackView)
        parcel.writeString(maxQuantityProductName)
        state.writeToParcel(parcel, flags)
        // message is a val, so it smart-casts here without a local copy.
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
        parcel.writeString(uuid)
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (showDiscount) 1 else 0)
        // Read back through readParcelable with CartOffer's class loader and a non-null assertion,
        // so this value must stay non-null.
        parcel.writeParcelable(metricUnit, flags)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is CartOffer) return false
        if (offer != other.offer) return false
        // Compares doubles with compareTo rather than ==, so NaN equals NaN but 0.0 and -0.0
        // differ. This matches Double.hashCode in hashCode.
        if (price.compareTo(other.price) != 0) return false
        if (priceWithoutDiscount.compareTo(other.priceWithoutDiscount) != 0) return false
        if (totalPrice.compareTo(other.totalPrice) != 0) return false
        if (fullTotalPrice.compareTo(other.fullTotalPrice) != 0) return false
        if (products != other.products) return false
        if (quantity != other.quantity) return false
        if (maxQuantity != other.maxQuantity) return false
        if (maxQuantitySnackView != other.maxQuantitySnackView) return false
        if (maxQuantityProductName != other.maxQuantityProductName) return false
        if (state != other.state) return false
        if (message != other.message) return false
        if (uuid != other.uuid) return false
        if (showDiscount != other.showDiscount) return false
        if (metricUnit != other.metricUnit) return false
        if (label != other.label) return false
        return true
    }

    /**
     * Returns the stored priceWithoutDiscount when it is positive. Otherwise it sums only the
     * positive product prices. For example, with 0.0 stored and products priced 10.0, -1.0 and
     * 5.5, the result is 15.5. When products is null, the result is 0.0.
     */
    val calculatedPriceWithoutDiscount: Double
        get() = when (priceWithoutDiscount > 0) {
            true ->
                priceWithoutDiscount
            false -> products
                ?.filter { it.price > 0 }
                ?.fold(0.0) { acc, i -> acc + i.price } ?: 0.0
        }

    /**
     * For Units the text is the item count, for example quantity 3 gives "3". For any Weightable
     * unit the label is returned as it stands.
     */
    fun getQuantityPerMetricUnit(): String =
        when (metricUnit) {
            CartItem.ProductMeasurementType.Units -> quantity.toString()
            is CartItem.ProductMeasurementType.Weightable -> label
        }

    /**
     * Combines the same fields as equals, in the same order, with the usual multiply-by-31 scheme,
     * counting null offer, products and message as 0.
     */
    override fun hashCode(): Int {
        var result = offer?.hashCode() ?: 0
        result = 31 * result + price.hashCode()
        result = 31 * result + priceWithoutDiscount.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + fullTotalPrice.hashCode()
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + quantity.hashCode()
        result = 31 * result + maxQuantity.hashCode()
        result = 31 * result + maxQuantitySnackView.hashCode()
        result = 31 * result + maxQuantityProductName.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + showDiscount.hashCode()
        result = 31 * result + metricUnit.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartOffer> {
            override fun createFromParcel(parcel: Parcel): CartOffer = CartOffer(parcel)

            override fun newArray(size: Int): Array<CartOffer?> = arrayOfNulls(size)

        }
    }
}
