/*
 * Carries a single boolean value as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class CheckoutFlow(val value: Boolean) : BaseViewModel.UiIntent
