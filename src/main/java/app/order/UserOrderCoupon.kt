/*
 * Carries a coupon's name and description as parsed by Gson; either stays null when its key is
 * absent.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class UserOrderCoupon(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null
) {
    override fun toString(): String = "ApiUserOrderCoupon(name=$name, description=$description)"
}
