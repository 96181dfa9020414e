/*
 * Pairs the snack's display text with its outcome type, which defaults to success.
 */
package gr.bribenor.com.clickdelivery.compose.composable.snack

import app.component.UiState
import gr.bribenor.com.clickdelivery.data.model.common.ViewText

data class SnackMessage(
    val text: ViewText,
    val type: UiState = UiState.Outcome.SuccessOutcome,
)
