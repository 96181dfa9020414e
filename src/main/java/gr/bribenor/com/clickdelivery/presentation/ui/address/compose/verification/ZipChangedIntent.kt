/*
 * UI intent carrying the edited zip code as plain text; toString drops the Intent suffix.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ZipChangedIntent(val zip: String) : BaseViewModel.UiIntent {
    override fun toString() = "ZipChanged(zip=$zip)"
}
