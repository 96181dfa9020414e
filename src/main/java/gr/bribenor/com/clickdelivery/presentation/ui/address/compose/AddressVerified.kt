/*
 * A UI intent carrying a non-null DomainAddress that the view model receives as verified.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class AddressVerified(val address: DomainAddress) : BaseViewModel.UiIntent
