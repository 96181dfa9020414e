/*
 * Describes a notification request body whose view comes from a screen type, with optional
 * location, shop, slug, cart and order fields. The companion factory is the shown way to fill view
 * from a ScreenType.
 */
package api.request

import com.google.gson.annotations.SerializedName
import app.component.DomainNotification.ScreenType
import com.bribenor.domain.model.models_from_main_project.Cart

/**
 * shopId is written as restaurant_id, and lat and lng as latitude and longitude.
 */
data class ApiNotificationRequest(

    var view: String,
    @SerializedName("latitude")
    var lat: Double? = null,
    @SerializedName("longitude")
    var lng: Double? = null,
    @SerializedName("restaurant_id")
    var shopId: Long? = null,
    var slug: String? = null,
    val cart: Cart? = null,
    @SerializedName("order_id")
    var orderId: Long? = null,
){
    companion object {
        /**
         * Copies the screen's value into view and passes every other argument through unchanged,
         * so any omitted argument stays null.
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
