/*
 * A UiIntent holding only a Long id; data class equality uses it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class EditClicked(val id: Long) : BaseViewModel.UiIntent
