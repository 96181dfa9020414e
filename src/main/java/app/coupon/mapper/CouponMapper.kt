/*
 * Maps an ApiCoupon to a DomainCoupon, returning null if any required field is missing.
 */
package app.coupon.mapper

import app.coupon.ApiCoupon
import com.bribenor.domain.model.checkout.DomainCoupon

fun ApiCoupon.toDomainCoupon(): DomainCoupon? {
    val name = name ?: return null
    val expirationDate = expirationDate ?: return null
    val code = code ?: return null
    val enabled = enabled ?: return null

    // Optional fields pass through unchecked, and the seventh argument is always false.
    return DomainCoupon(
        name,
        expirationDate,
        description,
        icon,
        code,
        enabled,
        false,
        validationMessage
    )
}
