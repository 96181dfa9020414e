/*
 * Draws one selectable language row with a radio indicator, the language name, an optional
 * AI-translation note and a flag image. The outer box handles taps, which report only the language
 * id. It also merges the row into a single accessibility node that announces the name and a
 * selected or unselected state. The `selected` flag drives the radio, the font weight and the text
 * color of both text lines. The preview renders a selected English row that includes the AI note.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import model.FilterUiModel
import ui.theme.AppTheme
import ui.theme.Dimens.IconSizes
import ui.theme.Dimens.SpacingDimens

@Composable
fun LanguageItem(
    languageUiModel: FilterUiModel,
    selected: Boolean,
    onLanguageSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each of these values holds resolved text, not an id, because stringResource returns the
    // string itself.
    val selectedSemanticsStringResId = stringResource(id = StringResourceIds.selected_accessibility)
    val unselectedSemanticsStringResId = stringResource(id = StringResourceIds.unselected_accessibility)
    val languageName = stringResource(id = languageUiModel.nameResId)
    // Click handling and semantics sit on this Box. The caller's modifier is applied to the inner
    // Row instead, so it cannot replace them.
    Box(
        Modifier
            .fillMaxWidth()
            .singleClick {
                onLanguageSelected(languageUiModel.id)
            }
            .clearAndSetSemantics {
                contentDescription = languageName
                stateDescription =
                    if (!selected) unselectedSemanticsStringResId else selectedSemanticsStringResId
            }
    ) {
        Row(
            modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With onClick set to null, the radio has no click handling of its own, so taps fall
            // through to the Box's singleClick. The two positional colors are the selected and
            // unselected colors.
            RadioButton(
                selected = selected,
                onClick = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                colors = RadioButtonDefaults.colors(
                    MaterialTheme.colorScheme.w,
                    MaterialTheme.colorScheme.H
                )
            )
            // weight(1f) gives this column all the width left between the radio and the flag.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpacingDimens.medium)
                    .align(Alignment.CenterVertically)
            ) {
                // A selected row uses style a with its font weight changed. An unselected row uses
                // style a unchanged.
                val textStyle = if (selected) {
                    MaterialTheme.typography.a.copy(fontWeight = FontWeight.a)
                } else {
                    MaterialTheme.typography.a
                }
                // This color is reused by the AI note text, so both lines change together on
                // selection.
                val textColor = if (selected) MaterialTheme.colorScheme.q else MaterialTheme.colorScheme.r
                Text(
                    text = languageName,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = textStyle
                )
                // The AI note is drawn only when aiGeneratedTextResId is non-null. Otherwise the
                // column holds just the name.
                languageUiModel.aiGeneratedTextResId?.let { aiGeneratedTextResId ->
                    Spacer(modifier = Modifier.width(SpacingDimens.extraSmall))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This description is cleared by the parent semantics, so it is not
                        // announced separately.
                        Icon(
                            painter = painterResource(DrawableResources.ic_translations_ai),
                            contentDescription = stringResource(id = aiGeneratedTextResId),
                            modifier = Modifier.size(IconSizes.default),
                            tint = Color.f
                        )
                        // The note uses style k, with the same weight change on selection as the
                        // name.
                        val aiTextStyle = if (selected) {
                            MaterialTheme.typography.k.copy(fontWeight = FontWeight.a)
                        } else {
                            MaterialTheme.typography.k
                        }
                        Spacer(modifier = Modifier.width(SpacingDimens.extraSmall))
                        Text(
                            text = stringResource(id = aiGeneratedTextResId),
                            color = textColor,
                            style = aiTextStyle
                        )
                    }
                }
            }
            // flagIconResId is required, so every row shows a flag. Its description is also
            // cleared by the parent semantics.
            Image(
                painter = painterResource(id = languageUiModel.flagIconResId),
                contentDescription = languageName,
                modifier = Modifier
                    .size(IconSizes.extraLarge)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * The preview sets selected to true and supplies aiGeneratedTextResId, so it exercises both the
 * selected styling and the AI note branch.
 */
@Composable
fun LanguageItemScreenPreview() {
    AppTheme(true) {
        LanguageItem(
            languageUiModel = FilterUiModel(
                id = "en",
                nameResId = StringResourceIds.language_filter_english_text,
                flagIconResId = DrawableResources.flag_en,
                aiGeneratedTextResId = StringResourceIds.language_ai_translation
            ),
            selected = true,
            onLanguageSelected = { },
        )
    }
}
