/*
 * Draws a top bar whose opacity animates between hidden and fully shown by an EdgeSide value, with
 * a back button, a centered bold title and an optional content slot below. The animated alpha is
 * applied to the whole column, including its shadow and surface background, so everything fades
 * together. The caller's modifier styles only the inner title row, not the fading column.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Fade length in milliseconds, used as the tween duration.
 */
private const val ANIMATION_DURATION = 300

/**
 * Reusable animated toolbar with alpha transition
 * Fades in when EdgeSide.End, fades out when EdgeSide.Start
 */
@Composable
fun ToolbarWithAlpha(
    title: String,
    modifier: Modifier = Modifier,
    edgeSide: EdgeSide = EdgeSide.Start,
    onBackClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {

    // Start targets 0 and End targets 1; when edgeSide changes, alpha moves from its current value
    // to the new target over 300 ms with no delay. On first composition it starts at the target,
    // so no fade plays.
    val alpha by animateFloatAsState(
        targetValue = when (edgeSide) {
            EdgeSide.Start -> 0f
            EdgeSide.End -> 1f
        },
        animationSpec = tween(ANIMATION_DURATION, 0),
        label = "ToolbarAlphaAnimation"
    )

    // Alpha only affects drawing, so the bar keeps its full height in the layout even at 0.
    Column(
        modifier = Modifier
            .alpha(alpha) // Dynamic alpha based on animation
            .shadow(elevation = Dimens.PaddingDimens.elevation, clip = false)
            .background(MaterialTheme.colors.surface)
    ) {
        // The back button and title are layered in this Box rather than placed in a row, so the
        // title stays centered across the full width.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.PaddingDimens.topPadding,
                    bottom = Dimens.PaddingDimens.bottomPadding
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Back button
            BackButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                    .size(Dimens.PaddingDimens.iconSize)
                    .singleClick(useRipple = true) {
                        onBackClick()
                    },
            )
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = Dimens.SpacingDimens.horizontalMedium),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(
                    fontSize = Dimens.TextSizeDimens.large,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // Content sits below the title row inside the same column, so it shares the fade, shadow
        // and background.
        content()
    }
}

@Preview(showBackground = true)
@Composable
private fun StaticToolbarPreview() {
    AppTheme(true) {
        // No edgeSide is given, so the default Start applies and the preview renders at alpha 0.
        ToolbarWithAlpha(
            title = "Profile"
        )
    }
}
