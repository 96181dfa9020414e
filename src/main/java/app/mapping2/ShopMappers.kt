package app.mapping2

import badgeview.toViewModel
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import featureditem.DomainFeaturedItem
import featureditem.DomainFeaturedItemListStory
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ProductInfo
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import mapper.toViewModel

/**
 * Missing title, logo, cover and top category become empty strings. Pickup and delivery are set
 * only when transportMethods holds the exact strings "takeaway" and "delivery".
 */
fun DomainShopInfo.toViewModel(): ShopItemView.ShopItemModel {
    return ShopItemView.ShopItemModel(
        id = id,
        title = title.orEmpty(),
        logo = images.logo.orEmpty(),
        logoBlurHash = images.logoBlurHash,
        topCategory = topCategory.orEmpty(),
        deliveryInformation = messages.deliveryInformation.toViewModel(),
        deliveryCost = deliveryCost.amount,
        isFreeDelivery = !deliveryCost.hasTiers,
        numRatings = ratings.total,
        averageRatings = ratings.average,
        minimumOrder = minimumOrder,
        hasMinimumOrderCostIncrease = !hasMinimumOrderTiers,
        badge = firstBadge?.toViewModel(),
        isOpen = isOpen,
        hasOwnDelivery = hasOwnDelivery,
        hasPickup = transportMethods.contains("takeaway"),
        hasDelivery = transportMethods.contains("delivery"),
        hasCreditCard = paymentMethods.creditCard,
        isFavorite = isFavorite,
        shopType = view.type.toViewModel(),
        cover = images.cover.orEmpty(),
        coverBlurHash = images.coverBlurHash,
        isNew = isNew,
        isRedPick = isRedSelection,
        isPromoted = isPromoted,
    )
}

/**
 * Only GRID maps to GRID. Every other ShopType falls back to LIST, so a round trip keeps just the
 * grid or list choice.
 */
fun ShopItemView.ShopItemModel.ShopType.toDomainModel() =
    when (this) {
        ShopItemView.ShopItemModel.ShopType.GRID -> DomainShopInfoViewEnum.GRID
        else -> DomainShopInfoViewEnum.LIST
    }

/**
 * Mirror of the mapping above: anything that is not GRID becomes LIST.
 */
fun DomainShopInfoViewEnum.toViewModel() =
    when (this) {
        DomainShopInfoViewEnum.GRID -> ShopItemView.ShopItemModel.ShopType.GRID
        else -> ShopItemView.ShopItemModel.ShopType.LIST
    }

/**
 * Every item gets the same hasShopViewBelow value. The result is mutable so callers can edit items
 * or the list afterwards.
 */
fun List<Restaurant>.transformRestaurantList(hasShopViewBelow: Boolean = false) =
    map { it.toViewModel(hasShopViewBelow) }.toMutableList()

/**
 * Nullable tier flags count as no tiers unless they are exactly true. The info separator shows
 * only when no shop view follows.
 */
fun Restaurant.toViewModel(hasShopViewBelow: Boolean = false) =
    ShopItemView.ShopItemModel(
        id = id,
        title = title.orEmpty(),
        logo = logo.orEmpty(),
        logoBlurHash = logoBlurHash,
        topCategory = basicCuisine.orEmpty(),
        deliveryInformation =
            if (!deliveryCustomMessage.isNullOrBlank()) {
                // The custom message wins only when it has non-blank text. Null, empty and
                // whitespace-only messages fall through to the ETA line.
                deliveryCustomMessage.toViewModel()
            } else {
                // The ETA string resource, filled with deliveryEta as text.
                toViewModel(
                    StringResourceIds.eta,
                    deliveryEta.toString(),
                )
            },
        deliveryCost = deliveryCost,
        isFreeDelivery = hasDeliveryCostTiers != true,
        numRatings = numRatings,
        averageRatings = averageRating,
        minimumOrder = minimumOrder,
        hasMinimumOrderCostIncrease = hasMinimumOrderTiers != true,
        badge = badge?.toViewModel(),
        isOpen = isOpen(),
        hasOwnDelivery = hasOwnDelivery(),
        hasPickup = hasPickup(),
        hasDelivery = hasDelivery(),
        hasCreditCard = hasCredit(),
        isFavorite = isFavorite(),
        shopType = shopType.toViewModel(),
        cover = cover.orEmpty(),
        coverBlurHash = coverBlurHash,
        isNew = isNew(),
        isPromoted = isPromoted(),
        showInfoSeparator = !hasShopViewBelow,
    )

/**
 * shopType is always LIST for a product, and a null logo or description becomes an empty string.
 */
fun ProductInfo.toViewModel(): DomainFeaturedItem {
    return DomainFeaturedItem(
        coverUrl = cover,
        coverBlurHash = coverBlurHash,
        productCode = code,
        productName = name,
        restaurantId = restaurantId,
        restaurantName = restaurantName,
        price = price,
        shopType = DomainShopInfoViewEnum.LIST,
        logoUrl = logo.orEmpty(),
        logoBlurHash = logoBlurHash,
        productDescription = description.orEmpty(),
    )
}

/**
 * An empty input gives an empty list, and lastOrNull then skips the update.
 */
fun List<DomainShopInfo>.transformShopInfoToRestaurantList(): List<ShopItemView.ShopItemModel> {
    val items =
        map { shopInfo ->
            shopInfo.toViewModel()
        }.toMutableList()
    // Remove view below shop view if it is last one
    items.lastOrNull()?.hasShopViewBelow = false
    return items
}

fun DomainFeaturedItem.toViewModel(): ViewFeaturedItem {
    return ViewFeaturedItem(
        coverUrl = coverUrl,
        coverBlurHash = coverBlurHash,
        productCode = productCode,
        productName = productName,
        restaurantId = restaurantId,
        restaurantName = restaurantName,
        price = price,
        shopType = shopType.toViewModel(),
        logoUrl = logoUrl,
        logoBlurHash = logoBlurHash,
        productDescription = productDescription,
    )
}

/**
 * Items keep their order, so startPosition still refers to the same entries.
 */
fun ViewFeaturedItemListStory.toDomainModel(): DomainFeaturedItemListStory {
    return DomainFeaturedItemListStory(
        items = items.map { it.toDomainModel() },
        startPosition = startPosition,
        hasFilters = hasFilters,
        shopType = shopType.toDomainModel(),
    )
}

/**
 * A non-grid shopType collapses to LIST.
 */
fun ViewFeaturedItem.toDomainModel(): DomainFeaturedItem {
    return DomainFeaturedItem(
        coverUrl = coverUrl,
        coverBlurHash = coverBlurHash,
        productCode = productCode,
        productName = productName,
        restaurantId = restaurantId,
        restaurantName = restaurantName,
        price = price,
        shopType = shopType.toDomainModel(),
        logoUrl = logoUrl,
        logoBlurHash = logoBlurHash,
        productDescription = productDescription,
    )
}
