/*
 * UiIntent carrying a Long id; copy and equals come from data class.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SwipeEnded(val id: Long) : BaseViewModel.UiIntent
