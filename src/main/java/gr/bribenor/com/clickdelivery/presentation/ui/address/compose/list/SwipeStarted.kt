/*
 * Holds a single Long id as a UiIntent, equal by that id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SwipeStarted(val id: Long) : BaseViewModel.UiIntent
