/*
 * Lists Likert score attributes for a shop rating, with hasRoundedCorners defaulting to true.
 */
package gr.bribenor.com.clickdelivery.data.model

import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikertScoreAttributeView.LikertScoreAttribute

data class ViewShopRatingRatings(
    val attributes: List<LikertScoreAttribute>,
    val hasRoundedCorners: Boolean = true
) : ModelMarker
