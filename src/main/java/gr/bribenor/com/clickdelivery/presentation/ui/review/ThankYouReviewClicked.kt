/*
 * UI intent carrying an optional review comment, which may be null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class ThankYouReviewClicked(
    val comment: String?
): BaseViewModel.UiIntent
