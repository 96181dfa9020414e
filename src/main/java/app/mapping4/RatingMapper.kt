/*
 * Converts rating data between API and domain models: order ratings both ways, and shop summaries,
 * user ratings and rated shops from API to domain. Sections carry a type string and raw attributes
 * that Gson deserializes into the matching like or Likert class, which is then validated and
 * flattened into one attribute list. Entries lacking required fields become null and are dropped
 * by mapNotNull, while a missing top-level field nulls the whole result.
 */
package app.mapping4

import api.rating.ApiRatedShop
import api.rating.ApiShopRating
import api.rating.ApiShopRatingLike
import api.rating.ApiShopRatingLikertScale
import api.rating.ApiShopRatingSection
import app.api.model2.ApiShopRatingResponse
import app.api.model2.RatingExtendedResponse
import app.domain.shoprating.DomainShopRating
import app.network.rating.ApiRating
import app.network.rating.RatingItem
import com.google.gson.Gson
import com.bribenor.domain.model.rating.DomainRating
import com.bribenor.domain.model.rating.DomainRatingAttribute
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike.DomainOrderRatingLikeType
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import com.bribenor.domain.model.rating.shop.DomainRatedShop
import com.bribenor.domain.model.rating.shop.DomainShopRatingLike
import com.bribenor.domain.model.rating.shop.DomainShopRatingLikertScale
import order.rating.ApiOrderRating
import order.rating.ApiOrderRatingLike
import order.rating.ApiOrderRatingLikertScale
import order.rating.ApiOrderRatingSection
import order.rating.ApiUserRating
import java.util.Date
import kotlin.math.roundToInt

/**
 * Section type strings that pick the class each raw attribute is deserialized into; any other type
 * yields no attributes.
 */
const val TYPE_LIKERT_SCALE = "likert_scale"
const val TYPE_LIKE = "like"

fun DomainOrderRating.toApiModel(): ApiUserRating =
    ApiUserRating(
        comment = comment,
        values = attributes.mapNotNull { it.toApiModel() }
    )

/**
 * Attributes that are not order like or Likert kinds map to null and are left out of the submitted
 * values.
 */
fun DomainRatingAttribute.toApiModel(): RatingItem? =
    when (this) {
        is DomainOrderRatingLikertScale -> this.toApiModel()
        is DomainOrderRatingLike -> this.toApiModel()
        else -> null
    }

/**
 * Only id and score are sent; title and subtitle are always null in the request.
 */
private fun DomainOrderRatingLikertScale.toApiModel(): RatingItem =
    ApiOrderRatingLikertScale(
        id = id,
        title = null,
        subtitle = null,
        value = score
    )

/**
 * Sends the like type's value string, the same value the reverse mapping matches on, so UNKNOWN
 * sends its own value.
 */
private fun DomainOrderRatingLike.toApiModel(): RatingItem =
    ApiOrderRatingLike(
        id = id,
        title = null,
        subtitle = null,
        value = type.value
    )

fun ApiOrderRating.toDomainModel(): DomainOrderRating? {
    // A missing overall or sections list rejects the rating; sections that fail to map are dropped
    // and the rest flattened in order.
    overall ?: return null
    val sections = sections ?: return null

    return DomainOrderRating(
        overall = overall.toFloat(),
        canBeRated = canBeRated ?: false,
        ownDelivery = ownDelivery ?: false,
        comment = comment,
        date = date,
        attributes = sections.mapNotNull { it.toDomainModel() }.flatten()
    )
}

fun ApiOrderRatingSection.toDomainModel(): List<DomainRatingAttribute>? {
    // Returns null only when type or attributes is missing; an unknown type gives an empty list
    // because every element maps to null.
    type ?: return null
    attributes ?: return null

    val gson = Gson()
    // Each raw attribute is deserialized into the class chosen by the section type and then
    // validated; null results are skipped.
    val sections = attributes.mapNotNull {
        when(type) {
            TYPE_LIKERT_SCALE -> {
                gson.fromJson(it, ApiOrderRatingLikertScale::class.java)?.toDomainModel()
            }

            TYPE_LIKE -> gson.fromJson(it, ApiOrderRatingLike::class.java)?.toDomainModel()
            else -> null
        }
    }

    return sections.toList()
}

fun ApiOrderRatingLikertScale.toDomainModel(): DomainOrderRatingLikertScale? {
    id ?: return null
    if (title.isNullOrBlank()) return null
    value ?: return null

    return DomainOrderRatingLikertScale(
        id = id,
        title = title,
        subtitle = subtitle,
        score = value
    )
}

fun ApiOrderRatingLike.toDomainModel(): DomainOrderRatingLike? {
    id ?: return null
    if (title.isNullOrBlank()) return null
    value ?: return null

    // An unmatched like value falls back to UNKNOWN instead of dropping the attribute.
    return DomainOrderRatingLike(
        id = id,
        title = title,
        subtitle = subtitle,
        type = DomainOrderRatingLikeType.values().find { it.value == value } ?: DomainOrderRatingLikeType.UNKNOWN
    )
}

/**
 * Uses the argument order of the ApiRating mapping below: empty name, the current time if date is
 * null, zero quality, service and delivery time, overall as decimal and rounded (3.6 gives 3.6 and
 * 4), editable, order id 0 and no shop.
 */
fun DomainOrderRating.toDomainRating(): DomainRating =
    DomainRating(
        "",
        date ?: Date(),
        0,
        0,
        0,
        comment,
        overall.toDouble(),
        overall.roundToInt(),
        true,
        0L,
        null
    )

internal fun ApiShopRatingResponse?.toDomainModel(): DomainShopRating? {
    return this?.data?.toDomainModel()
}

internal fun ApiShopRating.toDomainModel(): DomainShopRating? {
    // Average, total and sections are required; a missing ratings list becomes empty rather than
    // failing the summary.
    averageRating ?: return null
    totalRatings ?: return null
    sections ?: return null

    return DomainShopRating(
        averageRating = averageRating.toDouble(),
        totalRatings = totalRatings.toInt(),
        attributes = sections.mapNotNull { it.toDomainModel() }.flatten(),
        ratings = ratings?.mapNotNull { it.toDomainModel() } ?: listOf()
    )
}

fun ApiShopRatingSection.toDomainModel(): List<DomainRatingAttribute>? {
    type ?: return null
    attributes ?: return null

    val gson = Gson()
    val sections = attributes.mapNotNull {
        when(type) {
            TYPE_LIKERT_SCALE -> {
                gson.fromJson(it, ApiShopRatingLikertScale::class.java)?.toDomainModel()
            }

            TYPE_LIKE -> gson.fromJson(it, ApiShopRatingLike::class.java)?.toDomainModel()
            else -> null
        }
    }

    return sections.toList()
}

fun ApiShopRatingLikertScale.toDomainModel(): DomainShopRatingLikertScale? {
    id ?: return null
    if (title.isNullOrBlank()) return null
    value ?: return null

    // Unlike the order Likert mapping, the subtitle is always null here.
    return DomainShopRatingLikertScale(
        id = id,
        title = title,
        subtitle = null,
        score = value
    )
}

fun ApiShopRatingLike.toDomainModel(): DomainShopRatingLike? {
    id ?: return null
    if (title.isNullOrBlank()) return null
    value ?: return null
    // A like needs both up and down counts; either one missing drops the attribute.
    val up = value.up ?: return null
    val down = value.down ?: return null

    return DomainShopRatingLike(
        id = id,
        title = title,
        thumbsUp = up.toInt(),
        thumbsDown = down.toInt()
    )
}

internal fun ApiRating?.toDomainModel(): DomainRating? {
    // Needs overallDecimal, created, quality and service; firstName falls back to an empty string
    // and isEditable to false, and the other fields pass through unchanged.
    if (this == null) return null
    overallDecimal ?: return null
    val created = created ?: return null
    val quality = quality ?: return null
    if (service == null) return null

    return DomainRating(
        firstName.orEmpty(),
        created,
        quality,
        service,
        deliveryTime,
        comment,
        overallDecimal,
        overall,
        isEditable ?: false,
        orderId,
        restaurant?.toDomainModel()
    )
}

fun ApiRatedShop?.toDomainModel(): DomainRatedShop? {
    if (this == null) return null
    // Id, name, address and shopId are required, and both ids are converted with toLong, while
    // logo stays optional.
    id ?: return null
    name ?: return null
    address ?: return null
    shopId ?: return null

    return DomainRatedShop(
        id = id.toLong(),
        name = name,
        address = address,
        logo = logo,
        shopId = shopId.toLong()
    )
}

internal fun RatingExtendedResponse.toDomainModel(): List<DomainRating> {
    // A missing list yields an empty list, never null; ratings lacking required fields are
    // dropped.
    val ratings = ratings ?: return emptyList()

    return ratings
        .mapNotNull { it.toDomainModel() }
}
