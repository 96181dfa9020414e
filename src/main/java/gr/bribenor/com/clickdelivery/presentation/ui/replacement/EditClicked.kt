/*
 * UI intent for an edit click, carrying the clicked item's id string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class EditClicked(val id: String): BaseViewModel.UiIntent
