/*
 * Carries a clicked link's URL to a view model as a UI intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class OnLinkTextClicked(val url: String) : BaseViewModel.UiIntent
