/*
 * Wraps a detected location, which may be null, as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import app.location2.DomainLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class LocationDetected(val location: DomainLocation?) : BaseViewModel.UiIntent
