/*
 * Provides Compose Modifier extensions: one limits touch handling to one pointer at a time, one
 * draws a shimmer placeholder that becomes a plain fill when LimitedResourcesMonitor reports
 * limited resources, and one wraps clickable with a click throttle. The throttle reads and writes
 * a single last-click time held by ClickThrottle.INSTANCE, so taps on every element using
 * singleClick hold each other back within the window. Each extension is built with composed, so
 * its remembered state belongs to the element it modifies.
 */
package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.ClickThrottle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.theme.Dimens
import theme.shapes

fun Modifier.disableSplitMotionEvents() = composed {
    // Tracks the first pressed pointer and consumes events of every other pointer until it is released
    pointerInput(Unit) {
        // -1 means no pointer is being tracked; the first pointer that presses while this holds
        // becomes the tracked one.
        var currentId = -1L
        awaitPointerEventScope {
            while (true) {
                // The Initial pass delivers events to this node before its descendants, so a
                // change consumed here is already marked consumed when children see it.
                awaitPointerEvent(PointerEventPass.Initial).changes.forEach { pointerInputChange ->
                    // if first finger to down
                    if (pointerInputChange.pressed && currentId == -1L) {
                        currentId = pointerInputChange.id.value
                    }
                    // if last finger up
                    else if (!pointerInputChange.pressed && pointerInputChange.id.value == currentId) {
                        // Releasing the tracked pointer frees the slot, so the next pressed
                        // pointer in this or a later event becomes the tracked one.
                        currentId = -1L
                    }
                    // if not allowed, consume event
                    else if (
                        pointerInputChange.id.value != currentId &&
                        currentId != -1L
                    ) {
                        // Covers every pointer other than the tracked one while a pointer is
                        // tracked, whether it is pressed or released; handlers that skip consumed
                        // changes then ignore it.
                        pointerInputChange.consume()
                    }
                }
            }
        }
    }
}

fun Modifier.shimmerEffect(
    shimmerColor: Color = Color.LightGray,
    shape: Shape = shapes.small,
): Modifier = composed {
    // On limited devices no transition is created, so the placeholder is a static fill in the
    // given shape.
    if (LimitedResourcesMonitor.hasLimitedResources) {
        this.background(
            color = shimmerColor, shape = shape,
        )
    } else {
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }
        val transition = rememberInfiniteTransition(label = "shimmerInfiniteTransition")
        // Moves linearly from 0 to 1000 over 1000 ms and jumps back to 0, so the gradient end
        // slides along the diagonal; halfway through it is at (500, 500).
        val startOffsetX by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "shimmerTranslateAnim"
        )

        val transparentColor = Color.Transparent
        // With the default clamp tiling, every point past the gradient end takes the last color,
        // so only the band between the origin and the end shows the shimmer color.
        val gradient = listOf(
            transparentColor, shimmerColor, transparentColor
        )

        this
            .onGloballyPositioned { layoutCoordinates ->
                size = layoutCoordinates.size
            }
            .background(
                brush = Brush.linearGradient(
                    colors = gradient,
                    start = Offset.Zero,
                    end = Offset(startOffsetX, startOffsetX)
                ),
                shape = shape
            )
    }
}

fun Modifier.singleClick(
    throttleDurationMillis: Long = ClickThrottle.THROTTLE_DURATION_MILLIS,
    enabled: Boolean = true,
    useRipple: Boolean = true,
    isIconButton: Boolean = false,
    onClickLabel: String? = null,
    onClick: () -> Unit,
) = composed {

    val interactionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()

    // Holds the most recent click job; each new click cancels it before launching another.
    var singleClickJob by remember { mutableStateOf<Job?>(null) }


    // A disabled or ripple-free element gets no indication; icon buttons get an unbounded ripple
    // with a fixed radius, others a bounded one sized by the layout.
    val indication = if (!enabled || !useRipple) null else ripple(
        bounded = !isIconButton,
        radius = if (isIconButton) Dimens.iconRippleRadius else Dp.Unspecified,
        color = MaterialTheme.colorScheme.primary
    )

    if (enabled) {
        this.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClickLabel = onClickLabel,
            role = Role.Button,
            onClick = {
                singleClickJob?.cancel()
                singleClickJob = scope.launch {
                    val now = System.currentTimeMillis()
                    // Runs the click only when the time since the last accepted click reaches the
                    // window; with a window of 500 and a last click at 1000, a tap at 1300 is
                    // dropped and a tap at 1500 runs.
                    if ((now - ClickThrottle.INSTANCE.`getLastClicked$10_2_0_1726_efoodHmsRelease`()) >= throttleDurationMillis) {
                        // The stored time advances only for accepted clicks, so dropped taps do
                        // not extend the window.
                        ClickThrottle.INSTANCE.`setLastClicked$10_2_0_1726_efoodHmsRelease`(System.currentTimeMillis())
                        onClick()
                    }
                }
            }
        )
    } else {
        // A disabled element keeps no click handler and only links the interaction source to the
        // theme's indication.
        this.indication(
            interactionSource = interactionSource,
            indication = LocalIndication.current
        )
    }
}
