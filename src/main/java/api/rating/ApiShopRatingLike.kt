/*
 * A RatingItem whose value holds separate up and down counts, each of which may be null.
 */
package api.rating

import app.network.rating.RatingItem

data class ApiShopRatingLike(
    override val id: String? = null,
    override val title: String? = null,
    override val subtitle: String? = null,
    val value: Data? = null,
) : RatingItem {
    data class Data(
        val up: Int? = null,
        val down: Int? = null,
    )
}
