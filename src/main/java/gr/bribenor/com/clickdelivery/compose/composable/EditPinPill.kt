/*
 * Draws a rounded, shadowed pill that holds a bold label followed by a small right arrow, and
 * passes taps to the caller's onClick. The label comes from a string resource, so callers can
 * change the wording while keeping the same look.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The text parameter must be a string resource id and defaults to R.string.edit_pin. The caller's
 * modifier is applied before the pill's own shadow, click and padding.
 */
@Composable
fun EditPinPill(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes text: Int = R.string.edit_pin
) {
    // Modifier order matters here. The clipped shadow comes first, so the background and click
    // area follow the extraLarge shape. Padding comes last, so the background and whatever
    // singleClick attaches also cover the padded edges.
    Row(
        modifier = modifier
            .shadow(
                elevation = Dimens.elevation,
                shape = MaterialTheme.shapes.extraLarge,
                clip = true
            )
            .singleClick { onClick() }
            .background(MaterialTheme.colorScheme.surface)
            .padding(
                horizontal = Dimens.SpacingDimens.horizontalMedium,
                vertical = Dimens.SpacingDimens.verticalSmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(text),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
        )
        // The arrow is decorative, so it has no content description, and it is tinted with
        // onSurface to match the label.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_12dp),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dimens.SpacingDimens.horizontalExtraSmall),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun EditPinPillPreview() {
    AppTheme(true) {
        // Uses a no-op click and the default label.
        EditPinPill(onClick = {})
    }
}
