/*
 * Converts a stories product component into the featured-item view model, copying product and shop
 * fields across.
 */
package mapper.featured

import app.component.StoriesProductComponent
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView

/**
 * shopId goes through toLong, a missing price becomes 0.0, a missing description becomes empty,
 * and shopType is always LIST.
 */
internal fun StoriesProductComponent.toViewFeaturedItem() = ViewFeaturedItem(
    coverUrl = cover,
    coverBlurHash = coverBlurHash,
    productCode = code,
    productName = name,
    restaurantId = shopId.toLong(),
    restaurantName = shopName,
    price = price ?: 0.0,
    shopType = ShopItemView.DataModel.ShopType.LIST,
    logoUrl = shopLogo,
    logoBlurHash = shopLogoBlurHash,
    productDescription = description.orEmpty()
)
