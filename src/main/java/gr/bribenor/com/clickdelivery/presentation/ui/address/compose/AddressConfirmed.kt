/*
 * A UI intent carrying a non-null DomainAddress that the view model receives as confirmed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class AddressConfirmed(val address: DomainAddress) : BaseViewModel.UiIntent
