/*
 * Carries the text the user typed into the region search, as a UI intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SearchTermChanged(val term: String) : BaseViewModel.UiIntent
