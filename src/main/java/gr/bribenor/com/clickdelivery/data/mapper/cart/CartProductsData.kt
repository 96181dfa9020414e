/*
 * Holds a cart's mixed list of items and a list of order products, and lets callers split the
 * items by type or flatten them into plain products. getMergedProductsAndOffers builds on the two
 * type filters and puts the products packed inside offers ahead of the standalone products. The
 * object moves between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the two lists in the same order, so a null list comes back
 * as null and an empty one comes back as empty.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrderProduct

data class CartProductsData(var cartItems: List<CartItem>? = ArrayList(),
                            var userOrderProduct: List<DomainUserOrderProduct>? = null) : Parcelable {
    /**
     * Keeps only the CartOffer entries, in their original order. It returns null when cartItems is
     * null and an empty list when nothing matches.
     */
    fun getCartOffers(): List<CartOffer>? {
        return cartItems?.filterIsInstance<CartOffer>()
    }

    fun getCartProducts(): List<CartProduct>? {
        return cartItems?.filterIsInstance<CartProduct>()
    }

    /**
     * Example: items [offer A with p1, p2; product p3; offer B with null products] give [p1, p2,
     * p3], because an offer with null products adds nothing. When there are no offers it falls
     * back to getCartProducts, so a null cartItems yields null.
     */
    fun getMergedProductsAndOffers(): List<CartProduct>? {
        getCartOffers()?.let {
            if (it.isNotEmpty()) {
                return (it.flatMap { it.products ?: listOf() } + (getCartProducts() ?: listOf())).toMutableList()
            }
        }
        return getCartProducts()
    }

    // Each list is written as a presence flag, then its size and its elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = cartItems
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                parcel.writeParcelable(item, flags)
            }
        }
        val orderProducts = userOrderProduct
        if (orderProducts == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(orderProducts.size)
        for (product in orderProducts) {
            parcel.writeParcelable(product, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartProductsData> {
        override fun createFromParcel(parcel: Parcel): CartProductsData {
            // Reads mirror writeToParcel: first the flag, size and elements for cartItems, then
            // the same three for userOrderProduct.
            val cartItems = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CartItem>(size)
                for (index in 0 until size) {
                    list.add(parcel.readParcelable<CartItem>(CartProductsData::class.java.classLoader)!!)
                }
                list
            }
            val userOrderProduct = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<DomainUserOrderProduct>(size)
                for (index in 0 until size) {
                    list.add(parcel.readParcelable<DomainUserOrderProduct>(CartProductsData::class.java.classLoader)!!)
                }
                list
            }
            return CartProductsData(cartItems, userOrderProduct)
        }

        override fun newArray(size: Int): Array<CartProductsData?> {
            return arrayOfNulls(size)
        }
    }
}
