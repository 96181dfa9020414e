/*
 * Turns a cart response into one StoredCart and is used through flatMap, so a missing cart becomes
 * an error signal.
 */
package com.bribenor.data.repository

import addon.api.ApiCartOffer
import addon.api.ApiCartProduct
import app.cartstore.StoredCart
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.api.model2.CartResponse

internal class StoredCartMapper(private val shopId: Long) : Function<CartResponse, SingleSource<out StoredCart>> {
    override fun apply(response: CartResponse): SingleSource<out StoredCart> {
        // Only the first cart is read; any later carts are ignored.
        val storedCart = response.data?.carts?.firstOrNull()
        if (storedCart != null) {
            val products = mutableListOf<CartProduct>()
            val offers = mutableListOf<CartOffer>()
            // Items that are neither ApiCartProduct nor ApiCartOffer are dropped, and a null items
            // list leaves both lists empty.
            storedCart.items?.forEach { item ->
                when (item) {
                    is ApiCartProduct -> products.add(item.toCartProduct())
                    is ApiCartOffer -> offers.add(item.toCartOffer())
                }
            }
            // A missing updatedAt falls back to the current time.
            val lastSavedDate = storedCart.updatedAt ?: System.currentTimeMillis()
            val displayConfirmationDrawer = storedCart.metadata?.showConfirmationDrawer ?: false
            return Single.just(StoredCart(products, offers, lastSavedDate, displayConfirmationDrawer))
        } else {
            return Single.error(IllegalStateException("There are no stored carts for shop with id: $shopId"))
        }
    }
}
