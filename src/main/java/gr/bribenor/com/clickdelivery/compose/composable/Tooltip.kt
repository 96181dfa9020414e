/*
 * Draws a speech-bubble tooltip: a column stacks a colored, rounded box holding the caller's
 * content above a downward arrow image, and both use the same color so they read as one shape. The
 * column's width is capped at Dimens.maxWidth and its children are centered horizontally, so the
 * arrow sits under the middle of the bubble.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import ui.theme.AppTheme
import ui.theme.Dimens
import androidx.compose.material3.MaterialTheme

/**
 * The default color is read from MaterialTheme where Tooltip is called, and a passed color changes
 * the bubble and the arrow together.
 */
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surface,
    content: @Composable (BoxScope.() -> Unit)
) = Column(
    modifier = modifier.widthIn(max = Dimens.maxWidth),
    verticalArrangement = Arrangement.SpaceAround,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The box adds no padding, so any space around the content must come from the caller.
    Box(
        modifier = Modifier.background(
            color = color,
            shape = MaterialTheme.shapes.extraSmall
        ),
        contentAlignment = Alignment.TopStart,
        content = content
    )

    // Arrow below the bubble, tinted with the bubble's color
    Image(
        painter = painterResource(R.drawable.ic_arrow_down_gray),
        contentDescription = null,
        modifier = Modifier
            .size(
                width = Dimens.MarkerDimens.arrowDownWith,
                height = Dimens.MarkerDimens.arrowDownHeight
            ),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(color)
    )
}

@Preview
@Composable
fun TooltipPreview() = AppTheme(true) {
    // Shown with the default color and modifier.
    Tooltip {
        BasicText(text = "lorem ipsum")
    }
}
