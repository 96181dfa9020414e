/*
 * Maps featured-item actions to RestaurantSelectedEvent values tagged with the page type
 * popular_items_slideshow. Each event copies shop type, shop id, position and the filter flag from
 * the action.
 */
package app.slideshow

import app.offers.RestaurantSelectedEvent
import featureditem.FeaturedItemAction
import featureditem.ItemFeaturedProductNavigationAction
import featureditem.ShopFeaturedProductNavigationAction

/**
 * Returns null for any action other than the shop and item navigation actions, so callers must
 * handle a missing event.
 */
fun FeaturedItemAction.toEvent(): RestaurantSelectedEvent? =
    when (this) {
        is ShopFeaturedProductNavigationAction -> {
            // Shop navigation leaves menuItemCode null and omits addProductToBasketIfSimple, so
            // that parameter takes its default. Restaurant, shop model, restaurant list and
            // organic position stay null, so the event identifies the shop only by its id.
            RestaurantSelectedEvent(
                restaurant = null,
                shopDataModel = null,
                shopType = this.shopType,
                restaurantId = this.shopId,
                position = this.position,
                menuItemCode = null,
                restaurantList = null,
                isFromFilterdList = this.hasFilters,
                pageType = "popular_items_slideshow",
                organicShopPosition = null
            )
        }
        is ItemFeaturedProductNavigationAction -> {
            // Unlike the shop case, this carries the item code and sets addProductToBasketIfSimple
            // to true.
            RestaurantSelectedEvent(
                restaurant = null,
                shopDataModel = null,
                shopType = this.shopType,
                restaurantId = this.shopId,
                position = this.position,
                menuItemCode = this.itemCode,
                restaurantList = null,
                isFromFilterdList = this.hasFilters,
                pageType = "popular_items_slideshow",
                organicShopPosition = null,
                addProductToBasketIfSimple = true
            )
        }
        else -> null
    }
