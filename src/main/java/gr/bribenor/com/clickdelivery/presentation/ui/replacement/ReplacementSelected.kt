/*
 * UI intent for choosing a replacement, carrying that replacement as a plain string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ReplacementSelected(val replacement: String) : BaseViewModel.UiIntent
