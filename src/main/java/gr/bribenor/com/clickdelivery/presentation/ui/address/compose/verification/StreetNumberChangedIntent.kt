/*
 * UI intent carrying the edited street number as raw text; toString prints it as
 * StreetNumberChanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class StreetNumberChangedIntent(val streetNumber: String) : BaseViewModel.UiIntent {
    override fun toString() = "StreetNumberChanged(streetNumber=$streetNumber)"
}
