/*
 * Intent that carries the edited comment text as a BaseViewModel.UiIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class CommentChanged(
    val comment: String
) : BaseViewModel.UiIntent
