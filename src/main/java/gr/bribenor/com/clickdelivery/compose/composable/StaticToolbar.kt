/*
 * Renders a top bar with a start-aligned back button and a centered bold title, followed by caller
 * content in a column that shares one shadow and surface background. Two animated values drive it:
 * isVisible fades the title, and isElevated, which defaults to isVisible, sets the shadow depth.
 * Back taps are forwarded to onBackClick through singleClick with a ripple.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun StaticToolbar(
    title: String,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    isElevated: Boolean = isVisible,
    onBackClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // The fade is a 100 ms linear tween with no delay. The title goes fully opaque 100 ms after
    // isVisible becomes true and fully transparent 100 ms after it becomes false. It keeps its
    // layout space while hidden.
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = LinearEasing
        ),
        label = "staticToolbarAlpha"
    )

    // No animationSpec is passed, so the elevation moves between 0.dp and the toolbar elevation
    // with Compose's default spring.
    val elevation by animateDpAsState(
        targetValue = if (isElevated.not()) 0.dp else Dimens.ToolbarDimens.elevation,
        label = "staticToolbarElevation"
    )

    // The caller's modifier goes on the inner header Box, not on this Column, so the shadow and
    // background always wrap both the header and the content slot.
    Column(
        modifier = Modifier
            .shadow(elevation)
            .background(MaterialTheme.colorScheme.surface)
    ) {

        // Back button at the start, title centered over the full width
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.ToolbarDimens.topPadding,
                    bottom = Dimens.ToolbarDimens.bottomPadding
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            BackButton(
                false,
                Modifier
                    .align(Alignment.CenterStart)
                    .singleClick(useRipple = true) { onBackClick() }
            )

            // The title is centered over the full header width regardless of the back button's
            // size. Alpha is read inside graphicsLayer, so the fade is applied at draw time.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                    .graphicsLayer { this.alpha = alpha },
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = Dimens.TextSizeDimens.large,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Extra content sits under the header inside the same shadowed surface.
        content()

    }
}

@Preview
@Composable
private fun StaticToolbarPreview() {
    // The preview shows the visible, elevated state with a placeholder title inside
    // AppTheme(true).
    AppTheme(true) {
        StaticToolbar(
            title = "Title",
            isVisible = true,
        )
    }
}
