/*
 * UI intent carrying Likert-scale rating attributes; a separate type from
 * AddReviewViewModel.UiEvent.ScaleReviewAdded.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale

data class ScaleReviewAdded(
    val attributes: List<DomainOrderRatingLikertScale>
): BaseViewModel.UiIntent
