/*
 * Carries a completed search term as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SearchCompleted(val term: String) : BaseViewModel.UiIntent
