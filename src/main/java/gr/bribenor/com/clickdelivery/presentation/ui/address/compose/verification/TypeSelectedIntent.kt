/*
 * UI intent carrying the address label the user picked, typed as DomainAddress.Label; toString
 * prints it as TypeSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class TypeSelectedIntent(val type: DomainAddress.Label) : BaseViewModel.UiIntent {
    override fun toString() = "TypeSelected(type=$type)"
}
