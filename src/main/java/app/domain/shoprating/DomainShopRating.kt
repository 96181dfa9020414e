/*
 * Holds a shop's average rating and total count alongside its rating attributes and individual
 * ratings.
 */
package app.domain.shoprating

import com.bribenor.domain.model.rating.DomainRating
import com.bribenor.domain.model.rating.DomainRatingAttribute

data class DomainShopRating(
    val averageRating: Double,
    val totalRatings: Int,
    val attributes: List<DomainRatingAttribute>,
    val ratings: List<DomainRating>
)
