/*
 * Declares the order calls as RxJava Singles: each call returns one Single that emits a single
 * response or fails.
 */
package service

import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import gr.bribenor.com.clickdelivery.data.model.response.CheckoutResponse
import gr.bribenor.com.clickdelivery.data.model.response.CouponResponse
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.core.Single

/**
 * Order calls on the cart (submit, validate, coupon, delivery methods) and reorder; gr.bribenor.com.clickdelivery.data.repository.OrderRepository is its implementation.
 */
interface OrderRepository {
    fun getDeliveryMethods(cart: Cart?): Single<ApiError>

    /**
     * selectedLat and selectedLng are nullable, so a reorder can be requested without coordinates.
     */
    fun getReorder(orderId: Long, selectedLat: Double?, selectedLng: Double?): Single<ReorderResponse>

    fun submitOrder(cart: Cart?): Single<CheckoutResponse>

    fun validateCart(cart: Cart?): Single<OrderValidateResponse>

    /**
     * Unlike the other cart calls, this one takes a non-null cart.
     */
    fun validateCoupon(cart: Cart): Single<CouponResponse>
}

