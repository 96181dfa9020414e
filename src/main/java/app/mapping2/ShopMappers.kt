/*
 * Converts shop and featured-item models between domain and view layers, building
 * ShopItemView.DataModel rows from either DomainShopInfo or Restaurant and mapping featured items
 * in both directions. Missing text fields become empty strings and nullable tier flags are read as
 * "final". Shop layout converts between the two enums with GRID kept and every other value
 * collapsed to LIST. The list helpers map each element in order and return mutable lists, so
 * callers can adjust flags afterwards.
 */
package app.mapping2

import app.badgeview.toViewModel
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
 * Tier flags are inverted, so hasTiers = true yields deliveryCostIsFinal = false. Pickup and
 * delivery are derived by exact string match on transportMethods ("takeaway", "delivery"), and
 * only the first badge is shown. hasShopViewBelow is not passed here, so it keeps the DataModel's
 * own default.
 */
fun DomainShopInfo.toViewModel(): ShopItemView.DataModel {
    return ShopItemView.DataModel(
        restaurantId = id,
        name = title.orEmpty(),
        avatar = images.logo.orEmpty(),
        avatarBlurHash = images.logoBlurHash,
        basicCuisine = topCategory.orEmpty(),
        deliveryMessage = messages.deliveryInformation.toViewModel(),
        deliveryCost = deliveryCost.amount,
        deliveryCostIsFinal = !deliveryCost.hasTiers,
        ratingCount = ratings.total,
        rating = ratings.average,
        minimumOrder = minimumOrder,
        minimumOrderIsFinal = !hasMinimumOrderTiers,
        badge = getFirstBadge()?.toViewModel(),
        isOpen = isOpen,
        hasOwnDelivery = hasOwnDelivery,
        hasPickup = transportMethods.contains("takeaway"),
        hasDelivery = transportMethods.contains("delivery"),
        hasCredit = paymentMethods.creditCard,
        isFavorite = isFavorite,
        shopType = view.type.toViewModel(),
        heroImage = images.cover.orEmpty(),
        heroImageBlurHash = images.coverBlurHash,
        isNew = isNew,
        isRedSelection = isRedSelection(),
        isPromoted = isPromoted,
    )
}

/**
 * Only GRID is preserved; any other ShopType, including values added later, maps to LIST.
 */
fun ShopItemView.DataModel.ShopType.toDomainModel() =
    when (this) {
        ShopItemView.DataModel.ShopType.GRID -> DomainShopInfoViewEnum.GRID
        else -> DomainShopInfoViewEnum.LIST
    }

/**
 * Mirror of the ShopType conversion: GRID stays GRID, everything else becomes LIST, so a round
 * trip is stable for GRID and LIST.
 */
fun DomainShopInfoViewEnum.toViewModel() =
    when (this) {
        DomainShopInfoViewEnum.GRID -> ShopItemView.DataModel.ShopType.GRID
        else -> ShopItemView.DataModel.ShopType.LIST
    }

/**
 * The same hasShopViewBelow value is applied to every row, including the last.
 */
fun List<Restaurant>.transformRestaurantList(hasShopViewBelow: Boolean = false) =
    map { it.toViewModel(hasShopViewBelow) }.toMutableList()

/**
 * Unlike the DomainShopInfo mapper, this one does not set isRedSelection, and it reads tier flags
 * as nullable Booleans.
 */
fun Restaurant.toViewModel(hasShopViewBelow: Boolean = false) =
    ShopItemView.DataModel(
        restaurantId = id,
        name = title.orEmpty(),
        avatar = logo.orEmpty(),
        avatarBlurHash = logoBlurHash,
        basicCuisine = basicCuisine.orEmpty(),
        deliveryMessage =
            if (!deliveryCustomMessage.isNullOrBlank()) {
                deliveryCustomMessage.toViewModel()
            } else {
                // The ETA is formatted into the eta string resource as text, e.g. deliveryEta 30
                // becomes the argument "30".
                StringResourceIds.eta.toViewModel(
                    deliveryEta.toString(),
                )
            },
        deliveryCost = deliveryCost,
        deliveryCostIsFinal = hasDeliveryCostTiers != true,
        ratingCount = getNumRatings(),
        rating = getAverageRating(),
        minimumOrder = minimumOrder,
        minimumOrderIsFinal = hasMinimumOrderTiers != true,
        badge = getBadge()?.toViewModel(),
        isOpen = isOpen,
        hasOwnDelivery = hasOwnDelivery(),
        hasPickup = hasPickup(),
        hasDelivery = hasDelivery(),
        hasCredit = hasCredit(),
        isFavorite = isFavorite,
        shopType = getShopType().toViewModel(),
        heroImage = cover.orEmpty(),
        heroImageBlurHash = coverBlurHash,
        isNew = isNew,
        isPromoted = isPromoted,
        hasShopViewBelow = hasShopViewBelow,
    )

/**
 * Produces a domain featured item rather than a view one, always with LIST layout; a null logo or
 * description becomes an empty string.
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
 * On an empty input, lastOrNull() returns null and the list is returned empty with nothing
 * changed.
 */
fun List<DomainShopInfo>.transformShopInfoToRestaurantList(): List<ShopItemView.DataModel> {
    val items =
        map { shopInfo ->
            shopInfo.toViewModel()
        }.toMutableList()
    // Remove view below shop view if it is last one
    items.lastOrNull()?.hasShopViewBelow = false
    return items
}

/**
 * Field-for-field copy; only shopType is converted, through the enum mapping above.
 */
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
 * Items are converted one by one in their original order, and startPosition and hasFilters are
 * copied unchanged.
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
 * Inverse of DomainFeaturedItem.toViewModel; a non-GRID shopType comes back as LIST.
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
