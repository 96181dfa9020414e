/*
 * Defines the closed set of navigation targets, each also a Command, so a `when` over Destination
 * must cover every case. Objects take no input, while data classes carry what their target needs
 * and compare by value, so two destinations with equal parameters are equal.
 */
package app.navigation

import app.component.CardProductComponent
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.component.command.ItemReplacementParameters
import com.bribenor.domain.model.component.command.WebPageParameters

sealed class Destination : Command {

    data object AddressList : Destination()
    data object CatalogSearch : Destination()
    data object StudentPass : Destination()

    data class Catalog(val parameters: CatalogParameters) : Destination()
    data class Checkout(val parameters: CheckoutParameters) : Destination()
    data class Deeplink(val parameters: DeeplinkParameters) : Destination()
    data class Dialer(val shopPhone: String) : Destination()
    data class DynamicList(val parameters: DynamicListParameters) : Destination()
    data class GlobalSearch(val parameters: GlobalSearchParameters) : Destination()

    /**
     * orderId has no default and must be passed, though it may be null; view falls back to
     * "thankyou" and mode to null.
     */
    data class HelpCenter(
        val orderId: Long?,
        val view: String? = "thankyou",
        val mode: String? = null
    ) : Destination() {

        /**
         * Each constant pairs one HelpCenter field with a lowercase key string, e.g. ORDER_ID with
         * "order_id".
         */
        enum class QueryKey(val value: String) {
            ORDER_ID("order_id"),
            VIEW("view"),
            MODE("mode")
        }

        /**
         * Not held by any HelpCenter field; each constant only carries its lowercase string.
         */
        enum class ChatChannel(val value: String) {
            RIDER_CHAT("rider_chat"),
            CUSTOMER_SUPPORT("customer_support")
        }
    }

    data class ItemDetails(val component: CardProductComponent) : Destination()
    data class ItemReplacement(val parameters: ItemReplacementParameters) : Destination()
    /**
     * The empty-map default lets Launcher, and Splash likewise, be built with no arguments.
     */
    data class Launcher(val parameters: Map<String, Any> = emptyMap()) : Destination()
    data class OrderTracking(val parameters: OrderTrackingParameters) : Destination()
    data class Review(val parameters: ReviewParameters) : Destination()
    data class ShopProfile(val parameters: ShopProfileParameters) : Destination()
    data class Splash(val parameters: Map<String, Any> = emptyMap()) : Destination()
    data class Stories(val parameters: StoriesParameters) : Destination()
    /**
     * Takes the same parameter type as Deeplink but stays a separate case, so the two are never
     * equal.
     */
    data class UserAccount(val parameters: DeeplinkParameters) : Destination()
    data class UserOrder(val parameters: UserOrderParameters) : Destination()
    data class UserOrders(val parameters: UserOrdersParameters) : Destination()
    data class WebPage(val parameters: WebPageParameters) : Destination()
}
