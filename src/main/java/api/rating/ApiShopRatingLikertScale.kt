/*
 * A RatingItem whose single value is a nullable Float score.
 */
package api.rating

import app.network.rating.RatingItem

data class ApiShopRatingLikertScale(
    override val id: String? = null,
    override val title: String? = null,
    val value: Float? = null,
) : RatingItem
