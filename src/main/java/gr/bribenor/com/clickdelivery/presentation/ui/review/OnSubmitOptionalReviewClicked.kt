/*
 * UI intent carrying a list of order rating likes, for a BaseViewModel to process.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike

data class OnSubmitOptionalReviewClicked(
    val list: List<DomainOrderRatingLike>
): BaseViewModel.UiIntent
