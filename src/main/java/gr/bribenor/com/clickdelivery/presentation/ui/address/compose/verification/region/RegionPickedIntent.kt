/*
 * UI intent carrying the region string the user tapped in the list; toString prints it as
 * RegionSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class RegionPickedIntent(val region: String) : BaseViewModel.UiIntent {
    override fun toString() = "RegionSelected(region=$region)"
}
