/*
 * UI intent sent on snack bar dismissal, carrying the dismissed SnackMessage so the handler knows
 * which message closed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackMessage
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class OnSnackBarDismiss(val snackMessage: SnackMessage) :
    BaseViewModel.UiIntent
