/*
 * UI intent carrying the edited street text; toString drops the Intent suffix when printed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class StreetChangedIntent(val street: String) : BaseViewModel.UiIntent {
    override fun toString() = "StreetChanged(street=$street)"
}
