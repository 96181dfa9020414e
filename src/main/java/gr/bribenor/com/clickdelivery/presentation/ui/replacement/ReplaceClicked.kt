/*
 * UI intent for a replace click, carrying the clicked item's id string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ReplaceClicked(val id: String): BaseViewModel.UiIntent
