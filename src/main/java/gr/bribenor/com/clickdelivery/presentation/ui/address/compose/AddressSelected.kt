/*
 * A UI intent carrying the chosen address; position defaults to -1 when the caller gives no list
 * index.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class AddressSelected(
    val address: DomainAddress,
    val position: Int = -1
) : BaseViewModel.UiIntent
