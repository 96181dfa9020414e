/*
 * Renders a single-line text input with a floating hint, an optional trailing icon and error
 * styling, built on BasicTextField. CustomInput owns the field's state: the current
 * TextFieldValue, password visibility, whether the hint is raised as a caption, and a local error
 * flag. The caller feeds in text and errorState and gets text back through onValueChanged and
 * onDone. The InputType passed in selects, through small mapping functions, the keyboard type,
 * masking, editability, which trailing icon appears and what it does, and, for drop-downs, a click
 * handler and merged accessibility description on the whole box. The hint's vertical position
 * animates between centred and top, and its text style switches with it.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Keeps its own copy of the text, which the caller's text seeds and later text values overwrite.
 * Typing, the clear button and the first composition all report back through onValueChanged.
 * Example: text = " abc " shows "abc", starts with the hint raised, and calls
 * onValueChanged("abc") on first composition.
 */
@Composable
fun CustomInput(
    hint: String,
    modifier: Modifier = Modifier,
    text: String = "",
    errorState: ErrorState = ErrorState(),
    caption: String = "",
    hideErrorText: Boolean = true,
    isLastField: Boolean = false,
    inputType: InputType = InputType.UNDEFINED,
    onValueChanged: (String) -> Unit = {},
    onDone: (String) -> Unit = {},
    onTrailingClick: () -> Unit = {}
) {
    // Whether the hint sits raised as a caption; it starts raised only when the initial text is
    // non-blank.
    var isHintInCaption by remember { mutableStateOf(text.isNotBlank()) }
    var isPasswordVisible by remember { mutableStateOf(false) }
    // Trimmed on entry, so outer spaces from the caller never reach the field; remembered without
    // a key, so later caller text arrives only through the effect below.
    var input by remember { mutableStateOf(TextFieldValue(text.trim())) }
    // Keyed on errorState, so passing an unequal errorState resets the flag to its hasError, even
    // after the user cleared it by typing.
    var inErrorState by remember(errorState) { mutableStateOf(errorState.hasError) }
    // Lets the clear button put the cursor back in the field.
    val focusRequester = remember { FocusRequester() }

    // Runs on first composition and whenever the caller's text changes, but not on the user's own
    // edits.
    LaunchedEffect(text) {
        // Any non-blank text from the caller drops the error look, even while errorState still
        // reports an error.
        if (text.isNotBlank()) {
            inErrorState = false
        }
        // Compares the raw caller text to the trimmed field text, so text with outer spaces always
        // counts as different and is re-trimmed; copy keeps the current selection and composition.
        if (text != input.text) {
            input = input.copy(text = text.trim())
            isHintInCaption = text.isNotBlank()
        }
    }
    // Reports every change of the field's text however it happened: typing, the clear button, new
    // caller text, or the initial value. Cursor moves and selection changes alone don't trigger
    // it, because the key is the text only.
    LaunchedEffect(input.text) { onValueChanged(input.text) }

    // Vertical bias for the hint: -1 pins it to the top, 0 centres it.
    val alignmentAnimation by animateHintAlignment(isHintInCaption)

    // In error the box takes the error colour and the hint takes onError, so the hint stays
    // readable on it.
    val backgroundColor by rememberUpdatedState(
        if (inErrorState) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.surfaceContainer
    )
    val labelColor by rememberUpdatedState(
        if (inErrorState) MaterialTheme.colorScheme.onError else MaterialTheme.colorScheme.onSurfaceVariant
    )
    // The typed text is pushed down only when a hint exists to sit above it; with a blank hint it
    // stays centred.
    val textFieldTopPadding = if (hint.isNotBlank()) Dimens.Spacing.verticalMedium else 0.dp
    // Recomputed from the current text on every recomposition, which each text change triggers.
    var isTrailingButtonVisible = shouldShowTrailingButton(inputType, input.text)
    // UNDEFINED and DROP_DOWN fields are both disabled and read-only; a drop-down is driven by the
    // Box click instead.
    val enable = isEnabled(inputType)

    Column(
        modifier = modifier.widthIn(min = Dimens.Input.minWidth, max = Dimens.maxWidth)
    ) {
        // Adds top space only while the hint is raised, so the caption keeps clear of the top
        // edge.
        val hintTopPadding = if (isHintInCaption) Dimens.Spacing.verticalSmall else 0.dp
        // Fixed height; the hint and the Row overlap inside it, with the hint placed by bias and
        // the Row centred.
        Box(
            modifier = Modifier
                .height(Dimens.Input.height)
                .background(backgroundColor, MaterialTheme.shapes.small)
                .clip(MaterialTheme.shapes.small)
                .then(getExtraModifierBasedOnInputType(inputType, hint, input.text, onTrailingClick))
        ) {
            if (hint.isNotBlank()) {
                // BiasAlignment(-1f, y) keeps the hint at the start edge while y animates its
                // height.
                Hint(
                    text = hint,
                    isHintInCaption = isHintInCaption,
                    color = labelColor,
                    modifier = Modifier
                        .padding(start = Dimens.Spacing.horizontalMedium, top = hintTopPadding)
                        .align(BiasAlignment(-1f, alignmentAnimation))
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection handles and highlight use the primary colour instead of the theme
                // default.
                CompositionLocalProvider(
                    LocalTextSelectionColors provides TextSelectionColors(
                        handleColor = MaterialTheme.colorScheme.primary,
                        backgroundColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    BasicTextField(
                        value = input,
                        onValueChange = {
                            // only a change of the text itself resets the error and trailing button state
                            if (input.text != it.text) {
                                // Also raises the hint even when the new text is empty, for
                                // example after deleting the last character while focused.
                                inErrorState = false
                                isTrailingButtonVisible = shouldShowTrailingButton(inputType, it.text)
                                isHintInCaption = true
                            }
                            input = it
                        },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .weight(1f)
                            .padding(start = Dimens.Spacing.horizontalMedium, top = textFieldTopPadding)
                            .align(Alignment.CenterVertically)
                            .semantics {
                                // Drop-downs are described by the Box's clearAndSetSemantics,
                                // which replaces this description anyway.
                                if (inputType != InputType.DROP_DOWN) {
                                    contentDescription = hint
                                }
                            }
                            .onFocusChanged {
                                // Same as isFocused or non-blank text: the hint rises on focus and
                                // drops on blur only if the field is empty, using the text current
                                // at the moment focus changes.
                                isHintInCaption = it.isFocused || !it.isFocused && input.text.isNotBlank()
                            },
                        enabled = enable,
                        readOnly = !enable,
                        textStyle = MaterialTheme.typography.titleMedium.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            lineHeight = Dimens.TextSize.medium
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = toKeyboardType(inputType),
                            imeAction = if (isLastField) ImeAction.Done else ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { onDone(input.text) }
                        ),
                        singleLine = true,
                        visualTransformation = getVisualTransformation(
                            inputType = inputType,
                            isPasswordVisible = isPasswordVisible
                        ),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }

                if (isTrailingButtonVisible) {
                    // Passes the hint so the icon's description can name its field.
                    TrailingIcon(
                        inputType = inputType,
                        isPasswordVisible = isPasswordVisible,
                        contentDescription = hint,
                        onClick = {
                            when (inputType) {
                                // Only flips masking; the text and cursor stay as they are.
                                InputType.PASSWORD -> isPasswordVisible = !isPasswordVisible
                                // Clearing sets an empty value, which fires the input.text effect
                                // and so onValueChanged(""); the clear icon then hides because the
                                // text is blank.
                                InputType.TEXT, InputType.EMAIL, InputType.NUMBER -> {
                                    inErrorState = false
                                    input = TextFieldValue("")
                                    // Returns focus to the field so the user can type again at
                                    // once.
                                    focusRequester.requestFocus()
                                }

                                else -> Unit
                            }
                        },
                    )
                }
            }
        }
        // the error message below the field, unless hidden or empty
        if (!hideErrorText && inErrorState && caption.isNotBlank()) {
            // Shown only when the caller passes hideErrorText = false, the local error flag is set
            // and caption has text; the error semantics let screen readers announce it.
            ErrorText(
                text = caption,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = Dimens.Spacing.verticalExtraSmall)
                    .semantics { error(caption) }
            )
        }
    }
}

/**
 * Draws the icon chosen for inputType inside a minimum-size touch box. The box is clickable only
 * where inputType.hasActionableTrailingIcon allows, and the caller's onClick decides what the
 * click does.
 */
@Composable
private fun TrailingIcon(
    inputType: InputType,
    isPasswordVisible: Boolean,
    contentDescription: String = "",
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // UNDEFINED gets no icon, which also keeps the null branch of getIconResource from being
    // reached here.
    if (inputType == InputType.UNDEFINED) return

    // The pair holds the drawable first and the description string resource second.
    getIconResource(inputType, isPasswordVisible)?.let { iconRes ->
        val iconContentDescription = getIconContentDescription(inputType, iconRes.second, contentDescription)
        Box(
            modifier = modifier
                .size(Dimens.minTouchableAreaSize)
                .singleClick(
                    enabled = inputType.hasActionableTrailingIcon,
                    useRipple = true,
                    onClick = { onClick() }
                )
        ) {
            Icon(
                painter = painterResource(id = iconRes.first),
                contentDescription = iconContentDescription,
                modifier = modifier.padding(Dimens.minTouchableAreaPadding),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Maps a type to a (drawable, description string) pair. The else branch covers only UNDEFINED,
 * since the when in shouldShowTrailingButton lists every other value without an else, and it
 * returns null.
 */
private fun getIconResource(
    inputType: InputType,
    isPasswordVisible: Boolean
): Pair<Int, Int>? = when (inputType) {
    // Picks by the current visibility, so the icon and its description change on each toggle.
    InputType.PASSWORD -> if (isPasswordVisible) {
        Pair(
            DrawableResources.ic_password_show,
            StringResourceIds.accessibility_show_password
        )
    } else {
        Pair(
            DrawableResources.ic_password_hide,
            StringResourceIds.accessibility_hide_password
        )
    }

    InputType.TEXT, InputType.EMAIL, InputType.NUMBER -> Pair(
        DrawableResources.ic_close_16dp,
        StringResourceIds.accessibility_clear_text
    )

    InputType.DROP_DOWN -> Pair(
        DrawableResources.ic_arrow_down,
        StringResourceIds.accessibility_dropdown
    )

    else -> null
}

/**
 * Clear and drop-down descriptions append the field's hint so the action names its field; password
 * uses the resource alone. Example: if resId reads "Clear" and the hint is "Email", the result is
 * "Clear Email"; a blank hint leaves a trailing space.
 */
@Composable
private fun getIconContentDescription(
    type: InputType,
    @StringRes resId: Int,
    contentDescription: String
): String = when (type) {
    InputType.TEXT, InputType.EMAIL, InputType.NUMBER, InputType.DROP_DOWN ->
        "${stringResource(resId)} $contentDescription"
    else -> stringResource(resId)
}

/**
 * Drop downs get a single merged description, the dropdown role and a click handler; other types get nothing extra.
 */
private fun getExtraModifierBasedOnInputType(
    inputType: InputType,
    hint: String,
    text: String,
    onClick: () -> Unit
): Modifier {
    if (inputType == InputType.DROP_DOWN) {
        // clearAndSetSemantics replaces the semantics of everything inside the Box, so the text
        // field's and icon's descriptions are dropped; the whole Box also becomes the click
        // target.
        return Modifier
            .clearAndSetSemantics {
                // Example: hint "Country" and text "Greece" give "Country Greece"; empty text
                // gives "Country " with a trailing space.
                contentDescription = "$hint $text"
                role = Role.DropdownList
            }
            .singleClick(onClick = { onClick() })
    }
    // Other types add nothing, leaving the Box's own modifiers as they are.
    return Modifier
}

/**
 * True for input types that can be typed into.
 */
private fun isEnabled(inputType: InputType) =
    inputType != InputType.UNDEFINED && inputType != InputType.DROP_DOWN

/**
 * Determines if trailing icon button should be visible based on input type and text content:
 * - PASSWORD: always visible
 * - TEXT, EMAIL, NUMBER: visible only when text is not blank
 * - DROP_DOWN: always visible
 * - UNDEFINED: never visible
 */
private fun shouldShowTrailingButton(inputType: InputType, text: String): Boolean {
    return when (inputType) {
        InputType.PASSWORD -> true
        InputType.TEXT, InputType.EMAIL, InputType.NUMBER -> text.isNotBlank()
        InputType.DROP_DOWN -> true
        InputType.UNDEFINED -> false
    }
}

/**
 * Maps [InputType] to the corresponding [KeyboardType]:
 * - PASSWORD => KeyboardType.Password
 * - TEXT => KeyboardType.Text
 * - EMAIL => KeyboardType.Email
 * - NUMBER => KeyboardType.Number
 * - DROP_DOWN, UNDEFINED => KeyboardType.Unspecified
 */
private fun toKeyboardType(inputType: InputType) = when (inputType) {
    InputType.PASSWORD -> KeyboardType.Password
    InputType.TEXT -> KeyboardType.Text
    InputType.EMAIL -> KeyboardType.Email
    InputType.NUMBER -> KeyboardType.Number
    InputType.DROP_DOWN -> KeyboardType.Unspecified
    InputType.UNDEFINED -> KeyboardType.Unspecified
}

/**
 * Masks password text while it is hidden; any other type, and a revealed password, shows text as
 * typed. Masking changes only what is drawn, so input.text and onValueChanged still carry the real
 * characters.
 */
private fun getVisualTransformation(
    inputType: InputType,
    isPasswordVisible: Boolean
): VisualTransformation {
    return when (inputType) {
        InputType.PASSWORD -> {
            if (isPasswordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
        }

        else -> VisualTransformation.None
    }
}

/**
 * Draws the hint on one ellipsized line, in the caption style when raised and the resting style
 * otherwise.
 */
@Composable
private fun Hint(
    text: String,
    isHintInCaption: Boolean,
    color: Color,
    modifier: Modifier = Modifier
) {
    val hintTextStyle = getHintTextStyle(isHintInCaption = isHintInCaption)
    // Hidden from accessibility because the text field already carries the hint as its
    // description, so it isn't read twice.
    Text(
        modifier = modifier.semantics { hideFromAccessibility() },
        text = text,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = hintTextStyle
    )
}

/**
 * Uses the same small caption style as the raised hint, on one ellipsized line.
 */
@Composable
private fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
) {
    val style = captionTextStyle()
    Text(
        modifier = modifier,
        text = text,
        color = MaterialTheme.colorScheme.onError,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}

/**
 * Animates the hint's vertical bias between centered (0) and top (-1) based on [isHintInCaption] state.
 */
@Composable
private fun animateHintAlignment(
    isHintInCaption: Boolean
): State<Float> = animateFloatAsState(
    targetValue = if (isHintInCaption) -1f else 0f,
    label = "alignmentAnimation"
)

/**
 * The raised hint uses the small, normal-weight caption style; the resting hint is medium-sized
 * and bold.
 */
@Composable
private fun getHintTextStyle(isHintInCaption: Boolean) = if (isHintInCaption) {
    captionTextStyle()
} else {
    MaterialTheme.typography.labelLarge.copy(
        fontSize = Dimens.TextSize.medium,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Shared by the raised hint and ErrorText, so changing it changes both.
 */
@Composable
private fun captionTextStyle() = MaterialTheme.typography.labelLarge.copy(
    fontSize = Dimens.TextSize.extraSmall,
    fontWeight = FontWeight.Normal
)

/**
 * Previews render in the dark theme. This one shows an empty, disabled field with a centred hint
 * and no icon, since the default type is UNDEFINED.
 */
@Preview(
    showBackground = true,
    name = "Custom Input Component Preview-Empty"
)
@Composable
private fun CustomInputEmptyTextPreview() {
    AppTheme(darkTheme = true) {
        CustomInput(hint = "Hint")
    }
}

/**
 * Non-blank text starts the hint raised and shows the clear icon.
 */
@Preview(
    showBackground = true,
    name = "Custom Input Component Preview-Text"
)
@Composable
private fun CustomInputTextPreview() {
    AppTheme(darkTheme = true) {
        CustomInput(hint = "Hint", text = "Text", inputType = InputType.TEXT)
    }
}

/**
 * The text starts masked because isPasswordVisible begins false.
 */
@Preview(
    showBackground = true,
    name = "Custom Input Component Preview-Password"
)
@Composable
private fun CustomPasswordPreview() {
    AppTheme(darkTheme = true) {
        CustomInput(hint = "Password", text = "Password", inputType = InputType.PASSWORD)
    }
}

/**
 * The field is disabled and shows the arrow icon; the hint stays centred because there is no text.
 */
@Preview(
    showBackground = true,
    name = "Custom Input Component Preview-Drop down"
)
@Composable
private fun CustomInputDropDownPreview() {
    AppTheme(darkTheme = true) {
        CustomInput(hint = "Hint", inputType = InputType.DROP_DOWN)
    }
}

/**
 * Shows only the error background: hideErrorText defaults to true and caption is empty, so no
 * error text appears.
 */
@Preview(
    showBackground = true,
    name = "Custom Input Component Preview-Error"
)
@Composable
private fun CustomInputErrorPreview() {
    AppTheme(darkTheme = true) {
        CustomInput(hint = "Hint", errorState = ErrorState(hasError = true))
    }
}
