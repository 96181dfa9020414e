package com.bribenor.domain.repository

import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartProduct
import io.reactivex.rxjava3.core.Single

/**
 * Products, offers and prices from the backend, each as an ApiError result. Missing from the
 * tree; written from its implementation, com.bribenor.data.repository.ProductRepositoryImpl, and
 * its caller ProductUseCaseImpl.
 */
interface ProductRepository {

    fun calculatePrice(shopId: Long?, products: List<CartProduct>?): Single<ApiError>

    fun getOffer(shopId: Long?, offerId: Long): Single<ApiError>

    fun getProduct(
        shopId: Long?,
        productCode: String?,
        productId: String?,
        quantity: Long?,
        variantId: String?
    ): Single<ApiError>

    fun getProductBottomComponents(cart: Cart, source: String?): Single<ApiError>
}
