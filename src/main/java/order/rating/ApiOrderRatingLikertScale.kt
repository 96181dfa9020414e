/*
 * A rating item whose answer is carried as an integer value.
 */
package order.rating

import app.network.rating.RatingItem

data class ApiOrderRatingLikertScale(
    override val id: String? = null,
    override val title: String? = null,
    override val subtitle: String? = null,
    val value: Int? = null
) : RatingItem
