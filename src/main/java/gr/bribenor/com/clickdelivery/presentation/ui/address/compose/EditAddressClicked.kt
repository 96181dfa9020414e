/*
 * A UI intent carrying the DomainAddress whose edit action was tapped, for the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class EditAddressClicked(val address: DomainAddress) : BaseViewModel.UiIntent
