/*
 * Draws a back-arrow icon centred in a white square of Dimens.minHeight, on a circular inner
 * background whose colour shows whether the button is enabled. A preview renders it in the dark
 * theme.
 */
@file:JvmName("BackButtonKt")

package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The enabled flag only picks the circle's colour. The button has no click handling of its own, so
 * any action must come through the modifier passed in.
 */
@Composable
fun BackButton(enabled: Boolean = true, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(Dimens.minHeight)
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        // When disabled, the circle is white on the white outer box, so it disappears and only the
        // arrow shows.
        val color = when (enabled) {
            true -> MaterialTheme.colorScheme.surface
            false -> Color.White
        }
        Box(
            modifier = Modifier
                .size(Dimens.AvatarDimens.size)
                .background(color, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon's tint is onBackground whether or not the button is enabled, so only the
            // circle behind it changes.
            Icon(
                painter = painterResource(DrawableResources.ic_compose_arrow_left),
                contentDescription = stringResource(StringResourceIds.accessibility_back),
                modifier = Modifier.size(Dimens.AvatarDimens.internalPadding),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

@Preview
@Composable
private fun BackButtonPreview() {
    // Forces the dark theme so the preview shows the surface-coloured circle against the white
    // box.
    AppTheme(darkTheme = true) {
        BackButton()
    }
}
