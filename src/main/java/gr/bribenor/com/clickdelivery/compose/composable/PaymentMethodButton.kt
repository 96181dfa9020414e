/*
 * Renders a tappable, bordered row that shows a payment method: a small title above an optional
 * icon and a bold subtitle, with a trailing arrow image. The text column takes all the width the
 * arrow leaves, and taps anywhere on the row are forwarded to onClick. The two private composables
 * at the end render the button inside AppTheme, one with an icon and one without.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens
import ui.theme.Dimens.DropdownDimens
import ui.theme.Dimens.SpacingDimens

/**
 * The title defaults to a string resource read during composition. The icon is a drawable resource
 * id, and null leaves the subtitle row with text only.
 */
@Composable
fun PaymentMethodButton(
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(StringResourceIds.cart_payment_method),
    icon: Int? = null,
) {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    val shapes = MaterialTheme.shapes

    // Modifier order matters here. Clip comes before border and background, so both follow
    // shapes.small. singleClick sits before padding, so it is attached to the full bordered area
    // rather than the inset content.
    Row(
        modifier = modifier
            .height(DropdownDimens.height)
            .clip(shapes.small)
            .border(
                width = Dimens.divider,
                color = colors.surfaceContainer,
                shape = shapes.small
            )
            .background(colors.surface)
            .singleClick { onClick() }
            .padding(horizontal = SpacingDimens.medium, vertical = SpacingDimens.small),
    ) {

        // weight(1f) lets the text column fill whatever width the arrow does not take.
        // SpaceBetween pushes the title to the top and the subtitle row to the bottom of the fixed
        // height.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = title,
                style = typography.labelMedium.copy(color = colors.onSurface),
            )
            Row(
                modifier = Modifier
                    .padding(top = SpacingDimens.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no icon, the subtitle starts flush at the column's left edge, as in the
                // Cash preview.
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = SpacingDimens.small)
                    )
                }
                Text(
                    text = subtitle,
                    style = typography.titleSmall
                        .copy(color = colors.onSurface, fontWeight = FontWeight.Bold),
                )
            }
        }
        // The back-button drawable, rotated 180 degrees and centered vertically, serves as the
        // trailing arrow. It is decorative, so it has no content description.
        Image(
            painter = painterResource(DrawableResources.ic_back_button),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(DropdownDimens.arrow_size)
                .rotate(180f)
        )
    }

}

/**
 * Exercises the icon branch with the default title, using the map marker drawable as the icon.
 */
@Composable
private fun PaymentMethodButtonWithIconPreview() {
    AppTheme {
        PaymentMethodButton(
            subtitle = "Card",
            onClick = {},
            icon = DrawableResources.ic_map_marker,
        )
    }
}

/**
 * Exercises the branch without an icon, where only the subtitle text sits under the title.
 */
@Composable
private fun PaymentMethodButtonWithoutIconPreview() {
    AppTheme {
        PaymentMethodButton(
            subtitle = "Cash",
            onClick = {},
        )
    }
}
