/*
 * Carries the current search term text as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SearchTermChanged(val term: String) : BaseViewModel.UiIntent
