/*
 * Intent that carries the floor as a String, so it can hold non-numeric input.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class FloorChanged(
    val floor: String
) : BaseViewModel.UiIntent
