/*
 * Intent that carries the edited doorbell text as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class DoorbellChanged(
    val doorbell: String
) : BaseViewModel.UiIntent
