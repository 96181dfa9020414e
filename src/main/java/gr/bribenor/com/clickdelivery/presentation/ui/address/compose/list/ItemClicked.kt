/*
 * Packs one Long id into a UiIntent value with id-based equality.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class ItemClicked(val id: Long) : BaseViewModel.UiIntent
