/*
 * Carries the pin's new map location to PinViewModel, which stores it and rechecks whether it is
 * valid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin

import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class PositionChanged(
    val location: ViewLocation
) : BaseViewModel.UiIntent
