/*
 * A UI intent whose address is nullable, so it can be sent without any address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class AddressAdded(val address: DomainAddress?) : BaseViewModel.UiIntent
