/*
 * UI intent for a refund click, carrying the clicked item's id string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class RefundClicked(val id: String) : BaseViewModel.UiIntent
