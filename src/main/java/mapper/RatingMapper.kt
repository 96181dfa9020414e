package mapper

import com.bribenor.domain.model.rating.shop.DomainShopRatingLike
import com.bribenor.domain.model.rating.shop.DomainShopRatingLikertScale
import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikertScoreAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikesAttributeView

/**
 * Shop rating attributes as the rating views show them: an average score keeps its decimal, and a
 * like attribute carries the shop's vote counts with no vote of the user's own.
 */
object RatingMapper {

    fun toViewRatingLikertScaleAttribute(attribute: DomainShopRatingLikertScale) =
        RatingLikertScoreAttributeView.LikertScoreAttribute(
            title = attribute.title,
            score = attribute.score,
            showDecimal = true
        )

    fun toViewRatingLikeAttribute(attribute: DomainShopRatingLike) =
        RatingLikesAttributeView.LikesAttribute(
            title = attribute.title,
            state = null,
            upVotes = attribute.thumbsUp,
            downVotes = attribute.thumbsDown
        )
}
