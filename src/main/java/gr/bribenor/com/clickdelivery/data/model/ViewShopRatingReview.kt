/*
 * Wraps a list of likes attributes as a ModelMarker item.
 */
package gr.bribenor.com.clickdelivery.data.model

import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikesAttributeView.LikesAttribute

data class ViewShopRatingReview(val attributes: List<LikesAttribute>) : ModelMarker
