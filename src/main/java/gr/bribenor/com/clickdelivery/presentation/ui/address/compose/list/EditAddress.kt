/*
 * Carries a whole DomainAddress, not an id, as a UiIntent; equality delegates to DomainAddress's
 * own equals.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import com.bribenor.domain.model.address.DomainAddress

data class EditAddress(val address: DomainAddress) : BaseViewModel.UiIntent
