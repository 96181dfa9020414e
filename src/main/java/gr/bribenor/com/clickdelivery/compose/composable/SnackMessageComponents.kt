/*
 * Renders a full-width message strip whose inner surface slides vertically in or out when the
 * visible flag changes, plus two previews. The outer box takes the caller's modifier and always
 * fills the width, while only the rounded, shadowed surface inside it animates. Colors and text
 * style default to the surrounding Material theme.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Default colors and style are read from MaterialTheme where this is called, so they follow
 * whatever theme encloses it; each direction of the animation lasts 300 ms.
 */
@Composable
fun SnackMessage(
    text: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Slides in from below its own height and slides back out the same way
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(animationSpec = tween(300), initialOffsetY = { it }),
            exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = { it })
        ) {
            // Only the top corners are rounded and the bottom ones stay square; the same shape
            // feeds both shadow and clip so their outlines match.
            val shape = RoundedCornerShape(
                topStart = Dimens.radiusMedium,
                topEnd = Dimens.radiusMedium
            )
            // Order matters: the shadow comes before clip so it is not cut off, clip comes before
            // background so the fill is rounded, and padding comes last so it sits inside the
            // colored area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = Dimens.elevation,
                        shape = shape
                    )
                    .clip(shape)
                    .background(
                        color = backgroundColor
                    )
                    .padding(Dimens.Spacing.medium)
            ) {
                // Align centers the text block in the padded box, while textAlign centers each
                // line when long text wraps.
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}

@Preview()
@Composable
private fun SnackMessagePreview() {
    // The preview is wrapped in AppTheme so the MaterialTheme defaults resolve to the app's
    // values.
    AppTheme(true) {
        SnackMessage(
            visible = true,
            text = "Network error. Please try again.",
        )
    }
}

@Preview()
@Composable
private fun SnackMessageBoldPreview() {
    AppTheme(true) {
        // The error and onError pair is read inside AppTheme, so this variant shows that theme's
        // error colors with semibold text.
        SnackMessage(
            visible = true,
            text = "App Update available",
            backgroundColor = MaterialTheme.colorScheme.error,
            textColor = MaterialTheme.colorScheme.onError,
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
