/*
 * Lists what the shop profile screen asks of its presenter: setting up and loading a shop,
 * reacting to category, header, language and bottom panel taps, and accepting or rejecting a
 * Jalnetec. RestaurantFragment calls init before getShop and calls getShop again on a refresh.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.cartstore.StoredCart
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions

/**
 * Missing from the tree; written from its implementation (ShopPresenter in this package). The
 * presenter side of the shop profile (RestaurantFragment).
 */
interface ShopPresenterContract : RestaurantPresenter, ComponentsDelegate.ComponentsPresenter {
    fun init(fromReorder: Boolean, validateCart: Boolean)

    /**
     * fromJalnetec and jalnetecAccepted default to false. RestaurantFragment passes reload true on
     * both its first load and a refresh, and tells them apart with fromRefresh.
     */
    fun getShop(shopOptions: ShopOptions, reload: Boolean, fromRefresh: Boolean, fromJalnetec: Boolean = false, jalnetecAccepted: Boolean = false)

    fun handleCategorySelected(selectedCategoryId: String)

    fun getHeaderComponents(restaurantId: Long? = null)

    fun updateViewWithShopResponse(shopOptions: ShopOptions? = null)

    fun openCart()

    fun postShowAllCategoriesEvent()

    fun postCategoriesNavigationClickedEvent(navigationOption: String)

    fun postCategoriesNavigationLoadedEvent(screenType: String, eventOrigin: String)

    fun onCategoryClicked(categoryName: String?, position: Int)

    fun onLanguageClicked()

    fun onAcceptJalnetec(options: ShopOptions?)

    /**
     * dismissDialog defaults to true, which is the value RestaurantFragment's reject listener gets
     * by leaving it out.
     */
    fun onRejectJalnetec(options: ShopOptions?, dismissDialog: Boolean = true)

    fun onStoredCartResume(storedCart: StoredCart, shouldResume: Boolean)

    fun getDeliveryTiers()

    fun onShareShopClicked()

    fun onShopDetailsClicked()

    fun onShopRatingsClicked()

    fun onSmallOrderFeeInfoClicked()

    fun onShopHeaderAction(headerAction: ShopProfileViewHolder.HeaderAction?)

    fun shouldRefreshHeaderComponents(): Boolean
}
