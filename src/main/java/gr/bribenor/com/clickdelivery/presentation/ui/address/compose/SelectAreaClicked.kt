/*
 * A UI intent carrying only the city name for an area-selection tap.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SelectAreaClicked(val city: String) : BaseViewModel.UiIntent
