/*
 * MapTooltip renders a tooltip card with an animated illustration on the left and a bold title
 * above a short description on the right, both taken from string resource ids. The content is
 * passed as a trailing lambda to Tooltip, which supplies the surrounding container, and the
 * caller's modifier goes to that container rather than the inner row. Callers can swap either text
 * by passing other resource ids, and by default the card shows the pin-editing hint.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun MapTooltip(
    modifier: Modifier = Modifier,
    @StringRes title: Int = R.string.edit_pin,
    @StringRes description: Int = R.string.address_map_verification_tip,
) {
    Tooltip(modifier = modifier) {
        // The row fills the tooltip's width and centres its children vertically, so the
        // illustration lines up with the middle of the text block.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The raw resource tooltip_illustration is handed to DynamicLottie, with a fixed size
            // from Dimens and medium horizontal padding on both sides.
            DynamicLottie(
                rawRes = R.raw.tooltip_illustration,
                modifier = Modifier
                    .padding(Dimens.SpacingDimens.horizontalMedium)
                    .size(
                        width = Dimens.LottieDimens.lottieWidth, height = Dimens.LottieDimens.lottieHeight
                    ),
            )

            // Only end padding is set here, because the illustration's own padding already
            // separates the two.
            Column(
                modifier = Modifier.padding(end = Dimens.SpacingDimens.horizontalMedium),
            ) {
                Text(
                    text = stringResource(title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                )

                // The description is capped at two lines and ends with an ellipsis, so a long
                // translation cannot make the tooltip taller.
                Text(
                    text = stringResource(description),
                    modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalExtraSmall),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Preview of the default title and description under the dark app theme.
 */
@Preview
@Composable
private fun MapTooltipPreview() {
    AppTheme(darkTheme = true) {
        MapTooltip()
    }
}
