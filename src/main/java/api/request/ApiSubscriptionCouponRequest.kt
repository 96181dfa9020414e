/*
 * Request body holding an optional coupon code, null by default.
 */
package api.request

data class ApiSubscriptionCouponRequest(
    var code: String? = null
)
