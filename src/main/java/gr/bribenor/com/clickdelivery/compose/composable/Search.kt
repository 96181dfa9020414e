/*
 * Renders a single-line search bar with a leading search or back icon, a text field with a hint
 * drawn over it, and a clear icon that appears once the typed text is non-blank. Typed input lives
 * in saved state inside Search. Each change to its text restarts a coroutine that reports the term
 * to onTermChange after debounceMillis, or at once when the term is empty. Pressing Enter or the
 * keyboard's Done action hands the current text to onCompleted. The private Hint, ClearButton and
 * StartButton composables only draw text and icons, while Search wires their clicks back to its
 * own state and callbacks.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import kotlinx.coroutines.delay
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The text parameter is only shown as the hint while the field is empty. It never seeds the field,
 * which always starts from an empty TextFieldValue.
 */
@Composable
fun Search(
    isSearchActive: Boolean,
    modifier: Modifier = Modifier,
    text: String = "",
    readOnly: Boolean = true,
    requestFocus: Boolean = true,
    debounceMillis: Long = 300L,
    onBackClick: () -> Unit = {},
    onClick: () -> Unit = {},
    onTermChange: (String) -> Unit = {},
    onCompleted: (String) -> Unit = {}
) {
    // hasText controls only whether the clear button is shown. It is set in onValueChange and in
    // the clear click, so whitespace-only input such as "  " leaves it false even though Hint is
    // already hidden for that input.
    var hasText by rememberSaveable {
        mutableStateOf(false)
    }
    // TextFieldValue.Saver keeps both text and selection across saved-state restoration. hasText
    // above is saved as well.
    var term by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }

    // Debounce text changes; an empty term is reported at once
    val currentOnTermChange by rememberUpdatedState(onTermChange)
    // Keyed on term.text, so every text edit cancels the running coroutine and its pending delay
    // before starting a new one. Cursor or selection moves keep the text equal and do not restart
    // it. For example, with 300 ms, typing "p", "pi" and "piz" within 300 ms reports only "piz".
    // On first composition the empty term is reported once, immediately.
    LaunchedEffect(term.text) {
        val delayMillis = if (term.text.isEmpty()) 0L else debounceMillis
        if (delayMillis > 0) {
            delay(debounceMillis)
        }
        // Reading through rememberUpdatedState means a new onTermChange lambda from the caller is
        // used without restarting the effect and resetting the debounce.
        currentOnTermChange(term.text)
    }

    // Request or release focus
    val focusRequester = remember { FocusRequester() }
    // Runs after composition, when the focusRequester modifier on the text field is attached. It
    // reruns only when requestFocus changes value.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        } else {
            focusRequester.freeFocus()
        }
    }

    // The same shape is used for both background and clip, so the field content and any click
    // feedback stay inside the rounded corners.
    val shape = MaterialTheme.shapes.medium

    Box(
        modifier = modifier.fillMaxWidth()
            .height(Dimens.minHeight)
            .background(MaterialTheme.colorScheme.surfaceVariant, shape)
            .clip(shape)
            .singleClick(
                enabled = !readOnly,
                useRipple = false,
                onClick = {
                    if (!readOnly) {
                        onClick()
                    }
                }
            )
    ) {
        Row(
            modifier = Modifier.fillMaxHeight().align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon switches between the search and back icons on isSearchActive, and
            // only the back icon calls onBackClick.
            StartButton(isSearchActive) { onBackClick() }
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.primary
                )
            ) {
                // The decoration box draws the inner field first and then Hint in the same place,
                // so the hint overlays the empty field and vanishes as soon as term.text has any
                // character.
                BasicTextField(
                    modifier = Modifier.weight(1F)
                        .singleClick(
                            enabled = !readOnly,
                            useRipple = false,
                            onClick = {
                                if (!readOnly) {
                                    onClick()
                                }
                            }
                        )
                        .focusRequester(focusRequester)
                        .onKeyEvent {
                            // A hardware Enter key completes the search with the current text.
                            // Returning true consumes the event, while false lets every other key
                            // reach the field as usual.
                            if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                                onCompleted(term.text)
                                true
                            } else {
                                false
                            }
                        },
                    value = term,
                    onValueChange = {
                        hasText = !it.text.isNullOrBlank()
                        term = it
                    },
                    readOnly = readOnly.not(),
                    singleLine = true,
                    enabled = readOnly,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        lineHeight = Dimens.LineHeightDimens.Medium
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onCompleted(term.text)
                        }
                    ),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
                    decorationBox = { innerTextField ->
                        innerTextField()
                        Hint(
                            text = term.text,
                            hint = text
                        )
                    }
                )
            }

            // Clearing sets term.text to "", which restarts the debounce effect and reports "" to
            // onTermChange with no delay.
            if (hasText) {
                ClearButton(
                    modifier = Modifier.padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                        .singleClick(
                            isIconButton = true,
                            onClick = {
                                term = TextFieldValue("")
                                hasText = false
                            }
                        )
                )
            }
        }
    }
}


@Composable
private fun Hint(
    text: String,
    hint: String,
    modifier: Modifier = Modifier
) {
    // The check uses isEmpty, so a single space already hides the hint, while hasText uses a blank
    // check and keeps the clear button hidden for that same input.
    if (text.isEmpty()) {
        Text(
            text = hint,
            modifier = modifier,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ClearButton(
    modifier: Modifier = Modifier
) {
    // Tinted with onSurfaceVariant, the same colour as the leading icons and the cursor brush.
    Icon(
        painter = painterResource(DrawableResources.ic_close_16dp),
        contentDescription = stringResource(StringResourceIds.accessibility_clear),
        modifier = modifier,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
private fun StartButton(isSearchActive: Boolean, onBackClick: () -> Unit) {
    // Only this branch attaches a click handler. The search icon in the other branch is purely
    // decorative.
    if (isSearchActive) {
        Icon(
            painter = painterResource(DrawableResources.ic_arrow_left_gray),
            contentDescription = stringResource(StringResourceIds.accessibility_back),
            modifier = Modifier.padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                .singleClick(
                    isIconButton = true,
                    onClick = { onBackClick() }
                ),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    } else {
        Icon(
            painter = painterResource(DrawableResources.ic_search_gray_16dp),
            contentDescription = stringResource(StringResourceIds.accessibility_search),
            modifier = Modifier.padding(horizontal = Dimens.SpacingDimens.horizontalMedium),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Preview(showBackground = true, name = "Search Colors")
@Composable
private fun SearchColorsPreview() {
    // Renders the bar with default arguments in the dark theme: read-focus requested, empty hint
    // and inactive search icon.
    AppTheme(darkTheme = true) {
        Search(
            isSearchActive = false
        )
    }
}

@Preview(showBackground = true, name = "Search Hint")
@Composable
private fun SearchHintPreview() {
    // Passes an empty hint text, so the bar shows neither typed text nor a hint.
    AppTheme(darkTheme = true) {
        Search(
            isSearchActive = false,
            text = ""
        )
    }
}
