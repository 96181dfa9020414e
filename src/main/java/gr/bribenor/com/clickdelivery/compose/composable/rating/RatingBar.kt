/*
 * Draws a row of tappable stars whose filled count follows a remembered rating, and animates stars
 * when a tap raises that rating or picks the last star. RatingBar holds the rating and two
 * Animatable values that every star shares. A tap updates the rating, launches scaleAnimation,
 * rotationAnimation or both in the composition's coroutine scope, and then reports the new value
 * through onRatingChange. Each star's graphicsLayer decides whether it follows the shared values.
 * overshootEasing makes the last star spin past a full turn before it settles.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.AppTheme

/**
 * initialRating seeds the state only once, because remember has no key.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    starCount: Int = 5,
    initialRating: Int = 0,
    onRatingChange: (Int) -> Unit = {}
) {

    // All stars share one scale value and one rotation value, so a new tap restarts the same
    // animation instead of giving each star its own.
    val scale = remember { Animatable(1.0f) }
    val rotationAngle = remember { Animatable(0.0f) }
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current

    var rating by remember { mutableIntStateOf(initialRating) }
    // Once a tap sets animate, it stays true; it only lets the last star be flagged while that
    // star is the selected one.
    var animate by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        repeat(starCount) { i ->

            val starIndex = i + 1
            val isFilled = starIndex <= rating
            val isLastAnimated = animate && starIndex == starCount && starIndex == rating
            RatingStar(
                isFilled = isFilled,
                isLastAnimated = isLastAnimated, // Pass the animation state
                modifier = Modifier
                    .graphicsLayer {
                        // Every filled star except the last follows the shared scale. For example,
                        // tapping star 4 of 5 from rating 2 pulses stars 1 to 4, because the layer
                        // reads rating at draw time.
                        scaleX = if (rating >= starIndex && starIndex < starCount) scale.value else 1.0f
                        scaleY = if (rating >= starIndex && starIndex < starCount) scale.value else 1.0f
                        // Only the last star spins, and only while the rating equals starCount.
                        rotationZ = if (rating == starCount && starIndex == starCount) rotationAngle.value else 0.0f
                    }
                    .singleClick {
                        // Tapping the current star does nothing and does not fire the callback.
                        if (starIndex == rating) {
                            return@singleClick
                        }
                        animate = true
                        // Equal indexes returned above, so only a raise pulses; lowering the
                        // rating skips the scale animation.
                        if (starIndex >= rating) {
                            // Scale the selected stars
                            scaleAnimation(scope, scale)
                        }
                        if (starIndex == starCount) {
                            // Rotate last star
                            rotationAnimation(scope, rotationAngle)
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        rating = starIndex
                        onRatingChange(rating)
                    }
            )
        }
    }
}

private fun scaleAnimation(
    scope: CoroutineScope,
    scale: Animatable<Float, AnimationVector1D>
) {
    scope.launch {
        scale.animateTo(
            targetValue = 1f,
            animationSpec = keyframes {
                // The scale passes through 1.3, 0.9, 1.2 and 1.1 and ends at 1.0 after 2300 ms; a
                // new animateTo on the same Animatable cancels any run still in progress.
                durationMillis = 2300
                1.3f at 230 // Quick scale up
                0.9f at 460 // Quick scale down
                1.2f at 690 // Quick scale up
                1.0f at 1035 // Back to normal scale
                1.1f at 1610 // Quick scale up
                1.0f at 2300 // End at normal scale
            }
        )
    }
}

private fun rotationAnimation(
    scope: CoroutineScope,
    rotationAngle: Animatable<Float, AnimationVector1D>
) {
    scope.launch {
        rotationAngle.stop() // Stop any running animation to restart it.
        // Resetting to 0 makes each tap spin a full turn from the start.
        rotationAngle.snapTo(0f)
        rotationAngle.animateTo(
            targetValue = 360f,
            animationSpec = tween(durationMillis = 2300, easing = overshootEasing())
        )
        // An angle of 360 looks the same as 0, so snapping back leaves the angle ready for the
        // next turn.
        rotationAngle.snapTo(0f)
    }
}

private fun overshootEasing(tension: Float = 5f): Easing {
    return Easing { fraction ->
        val t = fraction - 1f
        // The curve goes from 0 to 1 but overshoots on the way. At fraction 0.8, t is -0.2 and the
        // value is 0.04 × 3.8 + 1 = 1.152, which is about 415 degrees of the 360-degree spin.
        t * t * ((tension + 1) * t + tension) + 1f
    }
}

/**
 * The preview starts with four of five stars filled and prints each selected rating.
 */
@Composable
@Preview(showBackground = true)
fun RatingBarPreview() {
    AppTheme {
        RatingBar(
            modifier = Modifier.padding(16.dp),
            starCount = 5,
            initialRating = 4,
            onRatingChange = { rating ->
                println("Selected rating: $rating")
            }
        )
    }
}
