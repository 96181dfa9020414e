/*
 * Reads a badge counter and a coupon list from a coupons reply's data object.
 */
package app.api.model2

import app.api.ApiResponse
import app.coupon.ApiCoupon
import com.google.gson.annotations.SerializedName

class ApiCouponsResponse(
    val data: CouponsData? = null
) : ApiResponse() {

    class CouponsData {
        /**
         * Private setters keep these read-only for outside code, while Gson writes the fields
         * directly.
         */
        @SerializedName("badge_counter")
        var badgeCounter: Int? = null
            private set
        var coupons: List<ApiCoupon>? = null
            private set
    }
}
