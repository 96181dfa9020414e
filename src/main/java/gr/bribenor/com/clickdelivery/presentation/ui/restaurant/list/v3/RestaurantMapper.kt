package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel

/**
 * Builds the tracked Restaurant from a shop card; cuisines stays null because only the single
 * cuisine string is carried here.
 */
fun ShopViewDataModel.toRestaurant() = Restaurant(
    name = name,
    coverImageUrl = coverImageUrl,
    coverBlurHash = coverBlurHash,
    avatarImageUrl = avatarUrl,
    avatarBlurHash = avatarBlurHash,
    cuisine = cuisine,
    cuisines = null,
    ratingCount = totalRatings,
    averageRating = rating,
    open = isOpen,
    isFavorite = isFavorite,
)
