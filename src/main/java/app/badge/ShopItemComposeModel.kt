/*
 * Immutable display data for one shop row: identity, logo, rating text and count, cuisine, tags,
 * open and favourite flags, and an optional badge.
 */
package app.badge

import gr.bribenor.com.clickdelivery.data.model.common.ViewText

data class ShopItemComposeModel(
    val id: Long,
    val name: String,
    val logoUrl: String?,
    val logoBlurHash: String?,
    val ratingResource: ViewText,
    val totalRatings: Int,
    val showTotalRatings: Boolean,
    val cuisineName: String,
    val descriptionTags: List<ViewText>,
    val isOpen: Boolean,
    val isFavorite: Boolean,
    val badge: BadgeModel?
)
