package mapper.featured

import app.component.StoriesProductComponent
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView

/**
 * A missing price becomes 0.0 and a missing description an empty string; shopType is always LIST.
 */
internal fun StoriesProductComponent.toViewFeaturedItem() = ViewFeaturedItem(
    cover = cover,
    coverBlurHash = coverBlurHash,
    categoryCode = code,
    title = name,
    shopId = shopId,
    shopName = shopName,
    shopPrice = price ?: 0.0,
    shopType = ShopItemView.ShopItemModel.ShopType.LIST,
    shopLogo = shopLogo,
    shopLogoBlurHash = shopLogoBlurHash,
    description = description.orEmpty()
)
