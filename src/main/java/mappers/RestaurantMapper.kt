/*
 * Converts a FavoriteShop and its optional DomainBadge into the shop item and badge UI models. The
 * numeric average rating is turned into display text by formatRating.
 */
package mappers

import com.bribenor.domain.model.badge.DomainBadge
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.utils.AppUtils
import app.shop.FavoriteShop
import app.badge.BadgeModel
import app.badge.ShopItemComposeModel

fun FavoriteShop.toComposeAddAddress(): ShopItemComposeModel {
    val finalRatingInformation: ViewText = formatRating(ratingsInfo.average, isNew)

    return ShopItemComposeModel(
        id = id,
        name = name,
        logoUrl = logoUrl,
        logoBlurHash = logoBlurHash,
        ratingResource = finalRatingInformation,
        totalRatings = ratingsInfo.total,
        showTotalRatings = showRatings,
        cuisineName = cuisineName,
        descriptionTags = listOf(ViewTextString(deliveryEta)),
        isOpen = isOpen,
        isFavorite = isFavorite,
        badge = badge?.toComposeAddAddress()
    )
}

/**
 * A null title becomes an empty string. The other badge fields pass through unchanged.
 */
fun DomainBadge.toComposeAddAddress() = BadgeModel(
    title = title ?: "",
    tag = tag,
    backgroundColor = backgroundColor,
    fontColor = fontColor,
    iconUrl = icon,
    iconWidth = iconWidth
)

/**
 * A positive average is formatted with the pattern "0.0", and any comma from the locale becomes a
 * dot. An average of zero or below shows the new_rating string for new shops and "-" for all
 * others.
 */
private fun formatRating(average: Double, isNew: Boolean): ViewText {
    return if (average > 0) {
        val formattedAverage = AppUtils.formatNumber(average, "0.0")
        ViewTextString(formattedAverage.replace(',', '.'))
    } else {
        if (isNew) ViewTextStringResource(R.string.new_rating) else ViewTextString("-")
    }
}
