/*
 * Carries an offer, its price and the cart products bundled into it through a Parcel by hand.
 * writeToParcel and CartOfferCreator must agree field by field: an int flag for the offer, then
 * the price, then a flag, a count and each product in list order.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.domain.OfferModel

class CartOffer() : Parcelable {

    var offer: OfferModel? = null
    var price: Double = 0.0
    var products: List<CartProduct>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1/0 flag before each nullable value lets the reader tell null apart from data; the
        // offer then writes its own fields inline in the same parcel.
        if (offer != null) {
            parcel.writeInt(1)
            offer?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(this.price)
        if (products != null) {
            parcel.writeInt(1)
            products?.size?.let { parcel.writeInt(it) }
            products?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartOffer> = CartOfferCreator()
    }

    constructor(offer: OfferModel?, price: Double, products: List<CartProduct>?) : this() {
        this.offer = offer
        this.price = price
        this.products = products
    }

    class CartOfferCreator : Parcelable.Creator<CartOffer> {
        override fun createFromParcel(parcel: Parcel): CartOffer {
            val isOfferNotNull = parcel.readInt() != 0
            val offer = when {
                isOfferNotNull -> OfferModel.CREATOR.createFromParcel(parcel)
                else -> null
            }
            val price = parcel.readDouble()
            val products = when {
                parcel.readInt() != 0 -> {
                    val cartOffer = mutableListOf<CartProduct>()
                    val size = parcel.readInt()
                    // Counts down from size to 1 only to run size times; a size of 0 yields an
                    // empty, non-null list, while a 0 flag yields null.
                    for (i in size downTo 1) {
                        cartOffer.add(CartProduct.CREATOR.createFromParcel(parcel))
                    }
                    cartOffer
                }
                else -> null
            }
            return CartOffer(offer, price, products)
        }

        override fun newArray(size: Int): Array<CartOffer?> {
            return arrayOfNulls<CartOffer>(size)
        }
    }
 }
