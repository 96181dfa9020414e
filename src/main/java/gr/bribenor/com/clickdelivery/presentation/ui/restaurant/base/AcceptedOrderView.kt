package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base

import app.component.DomainNotification
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Missing from the tree; written from its callers (ShopPresenter in this package, BaseShopFragment,
 * Hilt_RestaurantFragment, which names it RestaurantView). The view side shared by the shop
 * screens: notifications, load errors, favourites and the cart panel.
 */
interface AcceptedOrderView : MvpView, FavouriteListener, RestaurantBaseView {
    fun handleNotifications(notifications: List<DomainNotification>)

    fun onLoadShopError()
}
