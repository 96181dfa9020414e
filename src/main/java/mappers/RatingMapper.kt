/*
 * Maps order rating likes to their UI model and builds the highest-value copy of a rating
 * attribute.
 */
package mappers

import com.bribenor.domain.model.rating.DomainRatingAttribute
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import rating.compose.ComposeOrderRatingLike

fun DomainOrderRatingLike.toComposeOrderRatingLike() = ComposeOrderRatingLike(
    id = id,
    title = title,
    subtitle = subtitle,
    type = type
)

fun List<DomainOrderRatingLike>.toComposeOrderRatingLikeList() = map { it.toComposeOrderRatingLike() }

/**
 * Keeps id, title and subtitle but sets the top value: a Likert scale gets score 5 and a like gets
 * UP. Any other attribute type yields null.
 */
fun DomainRatingAttribute.toMaxValue(): DomainRatingAttribute? = when (this) {
    is DomainOrderRatingLikertScale -> {
        DomainOrderRatingLikertScale(
            id = id,
            title = title,
            subtitle = subtitle,
            score = 5 //Max number of stars
        )
    }

    is DomainOrderRatingLike -> {
        DomainOrderRatingLike(
            id = id,
            title = title,
            subtitle = subtitle,
            type = DomainOrderRatingLike.DomainOrderRatingLikeType.UP //Max UP value
        )
    }

    else -> null
}
