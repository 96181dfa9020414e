/*
 * UI intent asking for the product details of a replacement, given as a plain string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ReplacementSelectedProductDetails(
    val replacement: String
) : BaseViewModel.UiIntent
