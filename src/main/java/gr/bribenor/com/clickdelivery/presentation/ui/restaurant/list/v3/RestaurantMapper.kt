/*
 * Maps a shop view model onto the Restaurant model used for list tracking, copying name, images,
 * cuisine, ratings and the open and favorite flags, with cuisines left null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel

fun ShopViewDataModel.toRestaurant() = Restaurant(
    title = name,
    cover = coverImageUrl,
    coverBlurHash = coverBlurHash,
    logo = avatarUrl,
    logoBlurHash = avatarBlurHash,
    basicCuisine = cuisine,
    cuisines = null,
    mNumRatings = totalRatings,
    mAverageRating = rating,
    isOpen = isOpen,
    isFavorite = isFavorite,
)
