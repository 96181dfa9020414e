/*
 * Intent that carries a newly chosen address label, sent as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import com.bribenor.domain.model.address.DomainAddress

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class AddressLabelChanged(
    val label: DomainAddress.Label
) : BaseViewModel.UiIntent
