/*
 * UI intent that AddReviewViewModel handles by setting the score of the attribute with this id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class RatingUpdated(
    val id: String,
    val score: Int
) : BaseViewModel.UiIntent
