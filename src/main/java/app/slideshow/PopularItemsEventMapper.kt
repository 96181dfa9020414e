package app.slideshow

import app.offers.RestaurantSelectedEvent
import featureditem.FeaturedItemAction
import featureditem.ItemFeaturedProductNavigationAction
import featureditem.ShopFeaturedProductNavigationAction

/**
 * Only shop and item navigation actions map to an event; any other action yields null, so callers
 * must handle no event.
 */
fun FeaturedItemAction.toEvent(): RestaurantSelectedEvent? =
    when (this) {
        is ShopFeaturedProductNavigationAction -> {
            RestaurantSelectedEvent(
                eventType = this.shopType,
                screenId = this.shopId,
                orderColumn = this.position,
                itemCode = null,
                hasFilters = this.hasFilters,
                eventContext = "popular_items_slideshow"
            )
        }
        is ItemFeaturedProductNavigationAction -> {
            // Unlike the shop case, this carries the item code and sets canChooseSearch to true.
            RestaurantSelectedEvent(
                eventType = this.shopType,
                screenId = this.shopId,
                orderColumn = this.position,
                itemCode = this.itemCode,
                hasFilters = this.hasFilters,
                eventContext = "popular_items_slideshow",
                canChooseSearch = true
            )
        }
        else -> null
    }
