/*
 * Converts a Likert-scale rating into review screen info.
 */
package app.mapping.review

import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale

fun DomainOrderRatingLikertScale.toRatingInfo(deliveryTimeEnabled: Boolean) = AddReviewViewModel.RatingInfo(
        id = id,
        title = title,
        subtitle = subtitle ?: "",
        score = score,
        showOwnDeliveryInfo = id == "od_delivery_time" && deliveryTimeEnabled
)
