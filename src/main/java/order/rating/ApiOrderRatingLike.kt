/*
 * A rating item whose answer is carried as a string value.
 */
package order.rating

import app.network.rating.RatingItem

data class ApiOrderRatingLike(
    override val id: String? = null,
    override val title: String? = null,
    override val subtitle: String? = null,
    val value: String? = null
) : RatingItem
