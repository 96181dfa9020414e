/*
 * A user's comment plus a list of rated items, both optional.
 */
package order.rating

import app.network.rating.RatingItem

data class ApiUserRating(
    val comment: String? = null,
    val values: List<RatingItem>? = null
)
