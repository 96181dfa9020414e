/*
 * A UI intent for a failed location detection; the throwable is optional and defaults to null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class LocationDetectionError(val throwable: Throwable? = null) : BaseViewModel.UiIntent
