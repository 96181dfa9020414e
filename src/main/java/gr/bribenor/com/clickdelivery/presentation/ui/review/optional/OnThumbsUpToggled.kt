/*
 * UI intent carrying the id of an item whose thumbs-up was toggled.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class OnThumbsUpToggled(val id: String): BaseViewModel.UiIntent
