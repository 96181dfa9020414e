/*
 * Listens to the view model's UI events and, when a submit-review intent arrives, hands that
 * intent's rating options to the supplied submit callback; no other intent reaches the callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import rating.compose.ComposeOrderRatingLike
import kotlinx.coroutines.CoroutineScope

internal class CollectUiEventsJob(
    private val viewModel: OptionalReviewViewModel,
    private val submitReview: (List<ComposeOrderRatingLike>) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.uiEvent.collect({ intent ->
            when(intent) {
                is OptionalReviewViewModel.Intent.SubmitReviewPressed -> {
                    submitReview(intent.ratingOptions)
                }
            }
        })
    }
}
