package api.request

import com.google.gson.annotations.SerializedName as c_2
import app.component.DomainNotification.ScreenType
import com.bribenor.domain.model.models_from_main_project.Cart

/**
 * view is the only field without a default; every other field may stay null.
 */
data class ApiNotificationRequest(

    var view: String,
    @c_2("latitude")
    var lat: Double? = null,
    @c_2("longitude")
    var lng: Double? = null,
    @c_2("restaurant_id")
    var shopId: Long? = null,
    var slug: String? = null,
    val cart: Cart? = null,
    @c_2("order_id")
    var orderId: Long? = null,
){
    companion object {
        /**
         * view comes from the screen's value; the other arguments pass through unchanged and
         * default to null.
         */
        fun generateRequest(
            screen: ScreenType,
            lat: Double? = null,
            lng: Double? = null,
            shopId: Long? = null,
            orderId: Long? = null,
            slug: String? = null,
            cart: Cart? = null
        ): ApiNotificationRequest {
            // Named arguments are needed because this parameter order differs from the
            // constructor's.
            return ApiNotificationRequest(
                view = screen.value,
                lat = lat,
                lng = lng,
                shopId = shopId,
                slug = slug,
                cart = cart,
                orderId = orderId
            )
        }
    }
}
