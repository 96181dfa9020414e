package ratings

import app.shop.RatingsInfo
import com.bribenor.data.model.shop.ApiRatingsInfo

/**
 * Written from its callers (ShopComponent, ShopItemComponent), the same way data/api ApiRatingsInfo.toDomainModel
 * maps ratings: an unknown or missing view gives STANDARD, missing numbers give 0.
 */
fun ApiRatingsInfo.toRatingsInfoModel(): RatingsInfo =
    RatingsInfo(
        view = RatingsInfo.RatingsView.values().find { it.value == view } ?: RatingsInfo.RatingsView.STANDARD,
        average = average ?: 0.0,
        total = total ?: 0
    )
