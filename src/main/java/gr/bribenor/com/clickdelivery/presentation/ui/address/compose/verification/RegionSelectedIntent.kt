/*
 * Carries the region type and the value chosen for it as a UI intent; toString prints it under the
 * name RegionSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType

internal data class RegionSelectedIntent(val type: RegionType, val value: String) : BaseViewModel.UiIntent {
    override fun toString() = "RegionSelected(type=$type, value=$value)"
}
