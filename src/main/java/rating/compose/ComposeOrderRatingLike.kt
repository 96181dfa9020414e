package rating.compose

import com.bribenor.domain.model.rating.order.DomainOrderRatingLike

/**
 * A thumbs up/down rating option as the optional review screen shows it: the domain
 * DomainOrderRatingLike's fields in a plain data class (mappers.toComposeOrderRatingLike builds
 * it; OptionalReviewViewModel copies it with a new type when a thumb is toggled). Written from its
 * users.
 */
data class ComposeOrderRatingLike(
    val id: String,
    val title: String,
    val subtitle: String?,
    val type: DomainOrderRatingLike.DomainOrderRatingLikeType,
)
