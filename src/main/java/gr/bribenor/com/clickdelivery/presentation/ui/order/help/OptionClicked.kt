/*
 * Wraps a chosen help option as the intent the help view model handles when that option is
 * clicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoViewModel.UiOption

data class OptionClicked(
    val option: UiOption,
) : BaseViewModel.UiIntent
