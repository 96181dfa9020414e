/*
 * A Compose comment box that keeps its own text state, seeded once from a trimmed starting string,
 * and reports edits and the keyboard Done action to the caller. Each edit goes from
 * BasicTextField's onValueChange into the remembered state. That state drives both the hint flag
 * and a LaunchedEffect that forwards the text. Hint draws the placeholder, and the previews render
 * the field under AppTheme with different parameter sets.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The text parameter is read only on first composition because the state is remembered without a
 * key, so passing a new text later does not replace what is shown.
 */
@Composable
fun CommentTextField(
    hint: String,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    onDone: (String) -> Unit = {},
    onValueChanged: (String) -> Unit = {},
) {
    // TextFieldValue also carries selection and composition, which BasicTextField needs to keep
    // the cursor stable across recompositions.
    val sInput = remember { mutableStateOf(TextFieldValue(text.trim())) }
    // Starts from the trimmed initial text, so a text of only spaces still shows the hint.
    val isHintVisible = remember { mutableStateOf(sInput.value.text.isEmpty()) }
    // Keyed on the text only, so this runs once at first composition with the initial trimmed text
    // and again on each content change, but not when just the cursor or selection moves.
    LaunchedEffect(sInput.value.text) {
        onValueChanged(sInput.value.text)
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.large)
            .padding(Dimens.Padding.Medium)
    ) {
        val selectionColors = TextSelectionColors(
            handleColor = MaterialTheme.colorScheme.primary,
            backgroundColor = MaterialTheme.colorScheme.primary,
        )
        // The hint is drawn before the field inside the Box, so the field is layered on top of it
        // at the same top-start position.
        if (isHintVisible.value) {
            Hint(hint, Modifier.fillMaxWidth().align(Alignment.TopStart))
        }
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            // With singleLine the IME shows Done and onDone receives the current text; otherwise
            // the action is Next and onDone is not called from the keyboard. minLines is capped by
            // maxLines, e.g. maxLines 2 gives minLines 2, while the default gives 4.
            BasicTextField(
                value = sInput.value,
                onValueChange = { text ->
                    // Input longer than maxLength is rejected
                    if (text.text.length <= maxLength) {
                        // A rejected edit keeps the previous value and selection whole, so a paste
                        // is not truncated: with maxLength 20 and 18 characters, pasting 5 gives
                        // 23 and inserts nothing. The hint flag below reads the stored value, so
                        // it stays correct after a rejection.
                        sInput.value = text
                    }
                    isHintVisible.value = sInput.value.text.isEmpty()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                readOnly = !enabled,
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onDone(sInput.value.text) }
                ),
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = 4.coerceAtMost(maxLines),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
    }
}

/**
 * Limits the placeholder to two lines and ends longer text with an ellipsis.
 */
@Composable
private fun Hint(hint: String, modifier: Modifier = Modifier) {
    Text(
        text = hint,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Empty text, so the hint shows and the field keeps its four-line minimum height.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewEmptyWithHint() {
    AppTheme {
        CommentTextField(
            hint = "Enter your comment",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
@Preview
@Composable
private fun CommentTextFieldPreviewWithText() {
    AppTheme {
        CommentTextField(
            hint = "Enter your comment",
            modifier = Modifier.fillMaxWidth(),
            text = "This is a pre-filled comment"
        )
    }
}
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLines() {
    AppTheme {
        CommentTextField(
            hint = "Enter your comment",
            modifier = Modifier.fillMaxWidth(),
            maxLines = 2
        )
    }
}

@Preview
@Composable
private fun CommentTextFieldPreviewDisabled() {
    AppTheme {
        CommentTextField(
            hint = "Enter your comment",
            modifier = Modifier.fillMaxWidth(),
            text = "This is a disabled comment",
            enabled = false
        )
    }
}
/**
 * The length check runs only on edits, so this 51-character initial text is shown in full despite
 * maxLength 20, and any further typing is rejected.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLengthExceeded() {
    AppTheme {
        CommentTextField(
            hint = "Enter your comment",
            modifier = Modifier.fillMaxWidth(),
            text = "This is a long comment that exceeds the max length",
            maxLength = 20
        )
    }
}
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLinesThree() {
    AppTheme {
        CommentTextField(
            hint = "Enter your comment",
            modifier = Modifier.fillMaxWidth(),
            maxLines = 3
        )
    }
}
@Preview
@Composable
private fun CommentTextFieldPreviewLargeHintText() {
    AppTheme {
        CommentTextField(
            hint = "This is a very long hint text that might overflow",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
@Preview
@Composable
private fun CommentTextFieldPreviewLargeHintWithFilledText() {
    AppTheme {
        CommentTextField(
            hint = "This is a very long hint text that might overflow",
            modifier = Modifier.fillMaxWidth(),
            text = "This text field has a very long hint and filled text"
        )
    }
}
/**
 * Here minLines stays 4 because 4 is below maxLines 5.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLinesFive() {
    AppTheme {
        CommentTextField(
            hint = "Enter your detailed comment here",
            modifier = Modifier.fillMaxWidth(),
            maxLines = 5
        )
    }
}
