/*
 * Pairs a coupon count, passed in separately rather than computed, with the coupon list.
 */
package coupon

import com.bribenor.domain.model.checkout.DomainCoupon

data class DomainCouponInfo(
    val couponCount: Int,
    val coupons: List<DomainCoupon>,
)
