/*
 * Intent that carries the review comment text as the user edits it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class OnReviewTextChanged(val input : String) : BaseViewModel.UiIntent
