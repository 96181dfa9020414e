/*
 * Wraps ProductService calls for price calculation, offers, product details and bottom
 * recommendation components, converting each response into an ApiError value on the io scheduler.
 * Each public method delegates to a private handler of the same shape. A successful response with
 * mappable data becomes an ApiPayloadError, and a successful one with null data or a null mapping
 * becomes the coded "error_empty_data". An unsuccessful response keeps the server's error code and
 * message.
 */
package com.bribenor.data.repository

import api.ProductService
import api.request.ApiProductBottomRequest as ProductBottomRequest
import api.request.ApiProductBottomRequest.ProductBottomScreen.PRODUCT_RECOMMENDATIONS_BOTTOM
import app.api.model2.ComponentDataResponse
import app.api.model2.DataResponse
import app.api.model2.PriceResponse
import app.api.model2.Product2
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.repository.ProductRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Implementation of [com.bribenor.domain.repository.ProductRepository]
 */

class ProductRepositoryImpl(private val service: ProductService) : ProductRepository {

    /**
     * Only the response content is converted here. Errors raised by the service call propagate to
     * subscribers as Single errors.
     */
    override fun calculatePrice(shopId: Long?, products: List<CartProduct>?): Single<ApiError> =
        service.calculatePrice(shopId, products).subscribeOn(Schedulers.io()).map {
            handlePriceResponse(it)
        }

    override fun getOffer(shopId: Long?, offerId: Long): Single<ApiError> =
        service.getOffer(shopId, offerId).subscribeOn(Schedulers.io()).map {
            handleOfferResponse(it)
        }

    /**
     * A non-null variantId takes priority: the variant-only lookup is used, and shopId,
     * productCode, productId and quantity are ignored.
     */
    override fun getProduct(shopId: Long?, productCode: String?, productId: String?,
                            quantity:Long?, variantId:String?): Single<ApiError> =
        (variantId?.let { service.getProduct(it) } ?: service.getProduct(shopId, productCode, productId, quantity))
            .subscribeOn(Schedulers.io()).map {
            handleProductResponse(it)
        }

    /**
     * Unlike the other methods, onErrorReturn turns any upstream error, such as a failed call or a
     * throwing mapper, into the coded "error_empty_data", which is emitted in place of an error
     * signal.
     */
    override fun getProductBottomComponents(cart: Cart, source: String?): Single<ApiError> =
        service.getProductBottomComponents(
            ProductBottomRequest.generateRequest(cart, source, PRODUCT_RECOMMENDATIONS_BOTTOM)
        ).map {
            handleComponentsResponse(it)
        }.subscribeOn(Schedulers.io()).onErrorReturn {
            ApiError.ApiCodedError("error_empty_data")
        }

    private fun handlePriceResponse(apiResponse: PriceResponse): ApiError =
        with(apiResponse) {
            when (isSuccess) {
                // The price is converted to Double, so a price of 12 becomes the payload 12.0. A
                // missing data or price gives the empty-data code.
                true -> data?.price?.let {
                    ApiError.ApiPayloadError(it.toDouble())
                } ?: ApiError.ApiCodedError("error_empty_data")
                false -> ApiError.ApiCodedError(errorCode, message)
            }
        }

    private fun handleOfferResponse(apiResponse: DataResponse): ApiError =
        with(apiResponse) {
            when (isSuccess) {
                true -> data?.toDomainModel()?.let {
                    ApiError.ApiPayloadError(it)
                } ?: ApiError.ApiCodedError("error_empty_data")
                false -> ApiError.ApiCodedError(errorCode, message)
            }
        }

    private fun handleProductResponse(apiResponse: Product2): ApiError =
        with(apiResponse) {
            when (isSuccess) {
                true -> data?.toDomainModel()?.let {
                    ApiError.ApiPayloadError(it)
                } ?: ApiError.ApiCodedError("error_empty_data")
                false -> {
                    ApiError.ApiCodedError(errorCode, message)
                }
            }
        }

    private fun handleComponentsResponse(apiResponse: ComponentDataResponse): ApiError =
        with(apiResponse) {
            when (isSuccess) {
                true -> data?.toDomainComponent()?.let {
                    ApiError.ApiPayloadError(it)
                } ?: ApiError.ApiCodedError("error_empty_data")
                false -> ApiError.ApiCodedError(errorCode, message)
            }
        }



}
