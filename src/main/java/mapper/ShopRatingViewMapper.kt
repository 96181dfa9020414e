package mapper

import com.bribenor.domain.model.rating.DomainRating
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingComment

/**
 * A shop rating comment as ShopRatingCommentView shows it. Missing from the tree; written from its
 * caller RatingPresenter.handleComments (ratings.map(::toShopRatingViewModel), List<ModelMarker>)
 * and the two classes' shared fields. GUESS: the name line (shopName) shows the rater's firstName,
 * the only name a DomainRating holds.
 */
fun toShopRatingViewModel(rating: DomainRating): ViewShopRatingComment =
    ViewShopRatingComment(
        shopName = rating.firstName,
        created = rating.created,
        quality = rating.quality,
        service = rating.service,
        deliveryTime = rating.deliveryTime,
        comment = rating.comment,
        overallDecimal = rating.overallDecimal
    )
