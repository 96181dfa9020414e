/*
 * Draws a map pin whose bottom edge sits on the center of its container, and places caller content
 * just above it. The content box measures its own height after layout and stores a vertical offset
 * in remembered state. The offset modifier reads that state when placing the box.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import gr.bribenor.com.clickdelivery.DrawableResources
import kotlin.math.roundToInt
import ui.theme.Dimens.MarkerDimens
import ui.theme.Dimens.SpacingDimens

@Composable
fun FixedMapPin(
    modifier: Modifier = Modifier,
    markerOffset: @Composable () -> Unit = {},
) {
    // Holds the offset computed from the content's measured size. It stays at zero, leaving the
    // content centered, until the positioning callback first runs.
    val contentOffsetYPx = remember { mutableStateOf(IntOffset.Zero) }
    // Used inside the positioning callback to turn the Dp dimensions into pixels.
    val density = LocalDensity.current
    // Centers both children on the same point. The content's x offset is never changed from zero,
    // so the marker and the content share one horizontal axis.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .offset {
                    // The state is read inside the lambda, so a new value re-runs placement of
                    // this box rather than its measurement.
                    contentOffsetYPx.value
                }
                .align(Alignment.Center)
                // Lifts the content above the marker, by half its own height plus the marker and a small gap
                .onGloballyPositioned { coordinates ->
                    contentOffsetYPx.value = IntOffset(
                        x = contentOffsetYPx.value.x,
                        y = -(density.run {
                            // Each Dp value is rounded to whole pixels before the values are
                            // added. For example, an 8 px gap, a 40 px marker and a 30 px tall
                            // content give y = -(8 + 40 + 15) = -63, which leaves the content's
                            // bottom 8 px above the marker's top.
                            SpacingDimens.verticalSmall.toPx().roundToInt() + MarkerDimens.markerHeight.toPx().roundToInt()
                        } + (coordinates.size.height / 2))
                    )
                },
        ) {
            // The caller's content height drives the lift computed above.
            markerOffset()
        }

        // Center point of the pin
        Image(
            painter = painterResource(DrawableResources.ic_map_marker),
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = MarkerDimens.markerWidth,
                    height = MarkerDimens.markerHeight,
                )
                .offset(y = -MarkerDimens.markerHeight / 2),
        )
    }
}
