/*
 * Wraps a single Long id as a UiIntent, compared by that id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class DeleteConfirmed(val id: Long) : BaseViewModel.UiIntent
