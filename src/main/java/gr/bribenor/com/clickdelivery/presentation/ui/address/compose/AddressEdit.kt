/*
 * A UI intent carrying a non-null DomainAddress, sent to the view model for editing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class AddressEdit(val address: DomainAddress) : BaseViewModel.UiIntent
