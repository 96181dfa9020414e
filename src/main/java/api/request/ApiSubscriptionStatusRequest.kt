/*
 * Builds the subscription status request. generateRequest picks a view string from the
 * SubscriptionType and, as a separate choice, fills Data with either a cart or coordinates, plus
 * an optional code and event origin.
 */
package api.request

import com.bribenor.domain.model.models_from_main_project.Cart
import subscription.SubscriptionType

data class ApiSubscriptionStatusRequest(
    private var view: String = ViewName.SUBSCRIPTION_STATUS.value,
    val data: Data? = null
) {
    data class Data(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val cart: Cart? = null,
        val code: String? = null,
        val event_origin: String? = null
    )

    enum class ViewName(val value: String) {
        SUBSCRIPTION_STATUS("subscription.status"),
        SUBSCRIPTION_QUICK_STATUS("subscription.quick_status"),
        SUBSCRIPTION_RE_ENROLMENT_DRAWER("subscription.re_enrolment_drawer")
    }

    companion object {
        fun generateRequest(
            latitude: Double?,
            longitude: Double?,
            cart: Cart? = null,
            mode: SubscriptionType,
            code: String? = null,
            event_origin: String? = null
        ): ApiSubscriptionStatusRequest {
            // A cart takes the place of the coordinates
            val data = if (cart != null) {
                // When a cart is present, latitude and longitude are dropped even if they are
                // non-null, so they stay null in Data.
                Data(
                    cart = cart,
                    code = code,
                    event_origin = event_origin
                )
            } else {
                Data(
                    latitude = latitude,
                    longitude = longitude,
                    code = code,
                    event_origin = event_origin
                )
            }
            // Example: QUICK_SUBSCRIPTION gives "subscription.quick_status", and
            // SUBSCRIPTION_RE_ENROLMENT gives "subscription.re_enrolment_drawer".
            val view = when (mode) {
                SubscriptionType.SUBSCRIPTION -> {
                    ViewName.SUBSCRIPTION_STATUS.value
                }

                SubscriptionType.QUICK_SUBSCRIPTION -> {
                    ViewName.SUBSCRIPTION_QUICK_STATUS.value
                }

                SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> {
                    ViewName.SUBSCRIPTION_RE_ENROLMENT_DRAWER.value
                }

                else -> {
                    // Any SubscriptionType value without its own branch falls back to the same
                    // string as SUBSCRIPTION.
                    ViewName.SUBSCRIPTION_STATUS.value
                }
            }

            // Passing view overrides the constructor default, which would otherwise always be the
            // plain status view whatever the mode.
            return ApiSubscriptionStatusRequest(
                view = view,
                data = data
            )
        }
    }
}
