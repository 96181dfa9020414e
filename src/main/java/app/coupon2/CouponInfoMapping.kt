package app.coupon2

import app.api.model2.ApiCouponsResponse
import app.coupon.mapper.toDomainCoupon
import coupon.DomainCouponInfo as CouponInfo

/**
 * Coupons the mapper returns null for are dropped, so the list can be shorter than the counter.
 */
fun ApiCouponsResponse.toDomainCouponInfo() =
        CouponInfo(
                // Return the badge counter if available, otherwise fallback to the coupon list size.
                data?.badgeCounter ?: data?.coupons?.size ?: 0,
                data?.coupons?.mapNotNull { coupon ->
                    coupon.toDomainCoupon()
                }.orEmpty(),
        )
