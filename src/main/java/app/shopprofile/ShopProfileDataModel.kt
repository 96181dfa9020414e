/*
 * Mutable shop-profile state: the session, an order list that starts empty, and two previous-order
 * flags that both default to false.
 */
package app.shopprofile

import app.domain.catalog.ShopSession
import com.bribenor.domain.model.order.DomainUserOrder

data class ShopProfileDataModel(
    var shop: ShopSession,
    var userOrders: MutableList<DomainUserOrder> = mutableListOf(),
    var shouldLoadPreviousOrders: Boolean = false,
    var shouldShowPreviousOrders: Boolean = false
)
