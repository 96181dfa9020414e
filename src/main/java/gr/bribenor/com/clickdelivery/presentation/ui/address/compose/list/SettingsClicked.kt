/*
 * One Long id wrapped as a UiIntent; instances match when ids match.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SettingsClicked(val id: Long) : BaseViewModel.UiIntent
