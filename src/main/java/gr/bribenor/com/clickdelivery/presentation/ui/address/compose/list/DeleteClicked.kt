/*
 * Carries one Long id as a UiIntent; equal ids make equal instances.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class DeleteClicked(val id: Long) : BaseViewModel.UiIntent
