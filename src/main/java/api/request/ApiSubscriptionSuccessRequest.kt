/*
 * Builds the subscription success request for one fixed view, passing latitude, longitude and an
 * optional cart into Data unchanged.
 */
package api.request

import com.bribenor.domain.model.models_from_main_project.Cart

data class ApiSubscriptionSuccessRequest(
    private var view: String = ViewName.SUBSCRIPTION_SUCCESS.value,
    val data: Data? = null
) {
    data class Data(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val cart: Cart? = null
    )

    enum class ViewName(val value: String) {
        SUBSCRIPTION_SUCCESS("subscription.success")
    }

    companion object {
        fun generateRequest(
            latitude: Double?,
            longitude: Double?,
            cart: Cart? = null
        ): ApiSubscriptionSuccessRequest {
            // Unlike the status request, coordinates and cart are sent together, and no field is
            // dropped when a cart is given. The explicit view equals the default.
            return ApiSubscriptionSuccessRequest(
                view = ViewName.SUBSCRIPTION_SUCCESS.value,
                data = Data(
                    latitude = latitude,
                    longitude = longitude,
                    cart = cart
                )
            )
        }
    }
}
