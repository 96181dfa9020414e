package app.rubies2

import java.util.Date

/**
 * One loyalty coupon a shop has given the user (from ApiRubiesCoupon.toDomainModel, positional).
 * Written from its users.
 */
data class RubyCoupon(
    val expirationDate: Date,
    val couponName: String,
    val couponValue: Int,
    val shopId: Int
)
