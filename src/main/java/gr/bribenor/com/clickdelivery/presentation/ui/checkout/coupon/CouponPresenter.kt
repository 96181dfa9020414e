package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel

/**
 * What CouponPresenter2 offers CouponBottomSheet. Missing from the tree; written from the
 * presenter's overrides.
 */
interface CouponPresenter {

    fun onCouponSelected(coupon: String, cartMapModel: CartMapModel?)

    fun onCouponSubmitted(coupon: String, shopCartMapModel: CartMapModel?)

    fun onViewCreated()
}
