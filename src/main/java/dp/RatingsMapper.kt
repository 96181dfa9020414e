package dp

import com.bribenor.data.model.shop.ApiRatingsInfo
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo
import gr.bribenor.com.clickdelivery.data.domain.RatingType

/**
 * Maps a shop's API ratings to the domain ones (ApiShopLandingModel). Written from that caller, the
 * same way ApiRatingsInfo.toDomainModel in data/api maps them: an unknown or missing view gives
 * STANDARD, missing numbers give 0.
 */
object RatingsMapper {
    fun toDomainModel(ratings: ApiRatingsInfo): DomainRatingsInfo =
        DomainRatingsInfo(
            RatingType.values().find { it.value == ratings.view } ?: RatingType.STANDARD,
            ratings.average ?: 0.0,
            ratings.total ?: 0
        )
}
