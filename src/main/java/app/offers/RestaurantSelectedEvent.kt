/*
 * Bundles a restaurant, its shop item model, list and position context, menu item details and
 * tracking strings into one immutable value; as a data class it gets equals, hashCode, copy and
 * toString over all these properties.
 */
package app.offers

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.DataModel as ShopItemModel

/**
 * Only shopType and addProductToBasketIfSimple are non-null, defaulting to LIST and false; the
 * nullable parameters without defaults must still be passed, null included, at every construction.
 */
data class RestaurantSelectedEvent(
    val restaurant: Restaurant?,
    val shopDataModel: ShopItemModel?,
    val shopType: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST,
    val restaurantId: Long?,
    val position: Int?,
    val menuItemCode: String?,
    val trackingProductId: String? = null,
    val menuItemPrice: Double? = null,
    val menuItemName: String? = null,
    val restaurantList: List<Restaurant>?,
    val isFromFilterdList: Boolean?,
    val pageType: String?,
    val searchTerm: String? = null,
    val addProductToBasketIfSimple: Boolean = false,
    val organicShopPosition: Int?,
    val vendorClickOrigin: String? = null,
    val eventOrigin: String? = null,
    val verticalType: String? = null,
    val searchRequestId: String? = null,
    val ncrRequestToken: String? = null
)
