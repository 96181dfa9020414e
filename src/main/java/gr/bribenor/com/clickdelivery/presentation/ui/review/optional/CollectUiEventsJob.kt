package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import rating.compose.ComposeOrderRatingLike
import y00.l0_2

internal class CollectUiEventsJob(
    private val viewModel: OptionalReviewViewModel,
    private val submitReview: (List<ComposeOrderRatingLike>) -> Unit
) {
    /**
     * The scope is not used. Only SubmitReviewPressed is handled, and its ratingOptions go to
     * submitReview.
     */
    suspend operator fun invoke(scope: l0_2) {
        viewModel.uiEvent.a({ intent ->
            when(intent) {
                is OptionalReviewViewModel.Intent.SubmitReviewPressed -> {
                    submitReview(intent.ratingOptions)
                }
            }
        })
    }
}
