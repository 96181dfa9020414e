/*
 * Describes one coupon by its name, value, expiration date and shop id.
 */
package rubies

import java.util.Date

data class DomainRubiesCoupons(
    val expirationDate: Date,
    val couponName: String,
    val couponValue: Int,
    val shopId: Int
)
