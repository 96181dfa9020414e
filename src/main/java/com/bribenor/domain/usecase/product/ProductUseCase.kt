/*
 * Declares the product detail and cart-line contract. It covers loading a product or an offer,
 * pricing a selection (synchronously, locally as a Single, or remotely from cart lines), finding
 * the next unfilled required tier, and turning a configured product into a CartProduct. A
 * selectedValues map, keyed by string and holding lists of chosen values, passes through most
 * methods. updateSelectedOptionsForTier returns nothing, so its change reaches later pricing and
 * tier checks only through that same map.
 */
package com.bribenor.domain.usecase.product

import app.domain.result.ApiError
import app.product.TierObject as TierSelection
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shop.product.ProductTier
import io.reactivex.rxjava3.core.Single

interface ProductUseCase {

    fun getProduct(
        productId: Long?,
        code: String?,
        newCodePrefix: String?,
        shopId: Long?,
        vertical: String?
    ): Single<ApiError>

    fun getOffer(productId: Long?, shopId: Long): Single<ApiError>

    /**
     * calculatePriceLocal takes the same inputs wrapped in a Single. calculatePriceRemote instead
     * prices whole cart lines for a shop.
     */
    fun calculatePrice(
        product: Product,
        selectedValues: MutableMap<String, List<String>>
    ): Double

    fun calculatePriceLocal(
        product: Product,
        selectedValues: MutableMap<String, List<String>>
    ): Single<Double>

    fun calculatePriceRemote(
        shopId: Long?,
        cartProducts: List<CartProduct>?
    ): Single<ApiError>

    /**
     * The result type is TierObject imported under the TierSelection alias, and it may be null.
     */
    fun getNextEmptyRequiredTier(
        product: Product,
        selectedValues: MutableMap<String, List<String>>
    ): TierSelection?

    fun getSelectedValues(
        product: Product,
        cartProduct: CartProduct?
    ): MutableMap<String, List<String>>

    /**
     * flowOrigin has a default but sits before uuid, so a call that leaves it out must pass uuid
     * by name. A null uuid gives the line a new one.
     */
    fun convertToCartProduct(
        product: Product,
        quantity: Int,
        shopId: Long?,
        note: String?,
        price: Double,
        selectedValues: MutableMap<String, List<String>>,
        flowOrigin: String? = null,
        uuid: String?,
    ): CartProduct

    fun getBottomComponents(
        cart: Cart,
        vertical: String?
    ): Single<ApiError>

    fun sortProductTiers(product: Product): Product

    /**
     * With no return value, its effect must land in the passed selectedValues map, which
     * calculatePrice and getNextEmptyRequiredTier then read.
     */
    fun updateSelectedOptionsForTier(
        product: Product,
        selectedValues: MutableMap<String, List<String>>,
        tier: ProductTier,
        values: List<String>
    )
}
