/*
 * Carries a new pin location from the map to EditPinViewModel, which copies its coordinates into
 * the edited address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class PositionChanged(val location: ViewLocation) : BaseViewModel.UiIntent
