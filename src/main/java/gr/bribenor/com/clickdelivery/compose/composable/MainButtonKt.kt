/*
 * Draws a rounded, full-width action button in one of four layouts chosen by an ItemSpacing value.
 * MainButton passes its arguments either straight to ButtonContent or to one of two wrappers that
 * set the caller's modifier on a surface-coloured container and give ButtonContent fixed padding
 * inside it. Every layout ends in ButtonContent, so shape, colours, enabled state and the
 * singleClick handler match in all of them. One preview per layout renders it inside AppTheme.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens
import ui.theme.Dimens.SpacingDimens

/**
 * Button row with an optional start icon and the title; every MainButton variant draws it.
 */
@Composable
private fun ButtonContent(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconRes: Int? = null
) {
    // The same shape goes to background and to clip, so the filled area and the clipped click area
    // share the same rounded corners.
    val shape = MaterialTheme.shapes.extraLarge
    // The caller's modifier is applied first, so any padding it carries sits outside the coloured
    // background; the wrappers use this to leave a gap around the button. Clip comes after
    // background and before singleClick, so whatever singleClick draws is cut to the rounded
    // shape.
    val rippleModifier = modifier
        .fillMaxWidth()
        .heightIn(min = Dimens.minHeight)
        .background(backgroundColor, shape)
        .clip(shape)
        .singleClick(
            enabled = enabled,
            onClick = { onClick() }
        )

    Row(
        modifier = rippleModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading spacer and icon appear only when iconRes is non-null; the null
        // contentDescription marks the icon as decorative.
        iconRes?.let {
            Spacer(modifier = Modifier.width(SpacingDimens.horizontalMedium))
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
        }
        // weight(1f) gives the title all width left over after the icon and spacers, and
        // TextAlign.Center centres it within that space.
        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge.copy(color = contentColor, fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f).padding(horizontal = SpacingDimens.verticalSmall),
        )
        // This trailing spacer appears only together with the icon, offsetting the leading spacer
        // and icon so the title is not pushed far to one side.
        iconRes?.let {
            Spacer(modifier = Modifier.width(SpacingDimens.horizontalExtraLarge))
        }
    }
}

@Composable
fun MainButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    spacing: ItemSpacing = ItemSpacing.NONE,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    enabled: Boolean = true,
    iconRes: Int? = null
) {
    // The when covers every ItemSpacing value used here, and iconRes reaches ButtonContent only in
    // NONE_WITH_DRAWABLE_START; for example, passing iconRes with spacing NONE draws no icon.
    when (spacing) {
        ItemSpacing.NONE -> {
            ButtonContent(title, backgroundColor, contentColor, onClick, modifier, enabled)
        }
        ItemSpacing.NONE_WITH_DRAWABLE_START -> {
            ButtonContent(title, backgroundColor, contentColor, onClick, modifier, enabled, iconRes)
        }
        ItemSpacing.SPACING_WITH_BORDER -> {
            SpacingWithBorder(title, backgroundColor, contentColor, onClick, modifier, enabled)
        }
        ItemSpacing.SPACING_WITHOUT_BORDER -> {
            SpacingWithoutBorder(title, backgroundColor, contentColor, onClick, modifier, enabled)
        }
    }
}

/**
 * Each preview renders one spacing value on a fixed dark backdrop so the button colours can be
 * checked.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF0E0D0C
)
@Composable
private fun MainButtonNonePreview() {
    AppTheme(true) {
        MainButton(
            title = "Resources.strings.label_primary_button",
            onClick = {},
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF0E0D0C
)
@Composable
private fun MainButtonNoneWithDrawableStartPreview() {
    AppTheme(true) {
        MainButton(
            title = "Resources.strings.label_primary_button",
            iconRes = android.R.drawable.ic_input_add,
            onClick = {},
            spacing = ItemSpacing.NONE_WITH_DRAWABLE_START
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF0E0D0C
)
@Composable
private fun MainButtonSpacingWithBorderPreview() {
    AppTheme(true) {
        MainButton(
            title = "Resources.strings.label_primary_button",
            onClick = {},
            spacing = ItemSpacing.SPACING_WITH_BORDER
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF0E0D0C
)
@Composable
private fun MainButtonSpacingWithoutBorderPreview() {
    AppTheme(true) {
        MainButton(
            title = "Resources.strings.label_primary_button",
            onClick = {},
            spacing = ItemSpacing.SPACING_WITHOUT_BORDER
        )
    }
}

@Composable
private fun SpacingWithBorder(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The caller's modifier gets the surface background, while the inner button gets its own
    // padding, so the button sits inset on that surface below the divider.
    Column(
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.surface)
    ) {
        // Fills the full width above the padded button, so the line runs edge to edge while the
        // button stays inset.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.outlineVariant
        )
        ButtonContent(
            title = title,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            onClick = { onClick() },
            modifier = Modifier.padding(horizontal = SpacingDimens.horizontalMedium, vertical = SpacingDimens.verticalSmall),
            enabled = enabled,
        )
    }
}

@Composable
private fun SpacingWithoutBorder(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Same layout as SpacingWithBorder without the divider; the Box centres the padded button
    // within the surface area.
    Box(
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center
    ){
        ButtonContent(
            title = title,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            onClick = { onClick() },
            modifier = Modifier.padding(horizontal = SpacingDimens.horizontalMedium, vertical = SpacingDimens.verticalSmall),
            enabled = enabled,
        )
    }
}
