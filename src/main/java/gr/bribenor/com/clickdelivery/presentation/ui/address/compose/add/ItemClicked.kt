/*
 * Carries the id of a clicked item as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class ItemClicked(val id: String) : BaseViewModel.UiIntent
