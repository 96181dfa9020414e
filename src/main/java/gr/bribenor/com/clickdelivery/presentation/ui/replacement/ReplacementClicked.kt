/*
 * UI intent for a replacement click, carrying the replacement as a plain string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ReplacementClicked(val replacement: String) : BaseViewModel.UiIntent
