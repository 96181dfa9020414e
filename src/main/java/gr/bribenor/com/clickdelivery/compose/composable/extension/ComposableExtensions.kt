package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import e0.c
import gr.bribenor.com.clickdelivery.compose.composable.EdgeSide
import app.ui.c2_2
import y0.w0_2

@Composable
fun ClicksConsumer() {
    Box(
        modifier = Modifier
            .f()
            .background(Color.e())
            // Taps are consumed here so they don't reach the content underneath
            .pointerInput(Unit) {
                detectTapGestures(onTap = { })
            },
    )
}

/**
 * Compares the current scroll of [scrollState] against the first positive max scroll it reported.
 * @param scrollPercent the fraction of that max scroll past which [EdgeSide.End] is returned
 * @return [EdgeSide.End] once the scroll passes [scrollPercent], [EdgeSide.Start] otherwise
 */
@Composable
fun calculateAlphaStateBasedOnScroll(
    scrollState: c2_2,
    scrollPercent: Float
): EdgeSide {
    // Anything outside 0..1 throws IllegalArgumentException; NaN fails both comparisons and throws
    // too.
    require(scrollPercent >= 0f && scrollPercent <= 1f) { "Scroll percent must be between 0 and 1" }

    // -1f marks "nothing recorded yet"; once set, the value is never replaced.
    val initialScrollValue = remember { mutableFloatStateOf(-1f) }
    LaunchedEffect(scrollState.r()) {
        val maxScroll = scrollState.r().toFloat()
        // Float.MAX_VALUE and non-positive values are skipped, so only the first positive finite
        // r() is kept.
        if (maxScroll != Float.MAX_VALUE && initialScrollValue.floatValue == -1f && maxScroll > 0f) {
            initialScrollValue.floatValue = maxScroll
        }
    }

    // Before a value is recorded, dividing by -1 gives a result of 0 or less for a non-negative
    // s(), so Start is returned. Example: recorded 400, s() 300, scrollPercent 0.5 gives 0.75 >
    // 0.5, so End.
    return if (scrollState.s() / initialScrollValue.floatValue > scrollPercent) {
        EdgeSide.End
    } else {
        EdgeSide.Start
    }
}

@Composable
fun calculateTotalScreenHeight(): Float {
    val windowInsets = WindowInsets.c().asPaddingValues()
    // The result is a dp value as Float, not pixels.
    return (LocalConfiguration.current.screenHeightDp.dp + windowInsets.c() + windowInsets.a()).value
}

/**
 * Only IllegalStateException becomes +infinity; other exceptions still propagate.
 */
fun w0_2.offset(): Float = try {
    m()
} catch (e: IllegalStateException) {
    Float.POSITIVE_INFINITY
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardVisibility(): State<Boolean> {
    val keyboardVisibility = remember { mutableStateOf(false) }
    val isKeyboardOpen = WindowInsets.isImeVisible

    // The state stays false until this effect first runs, then follows each change of
    // isImeVisible.
    DisposableEffect(isKeyboardOpen) {
        keyboardVisibility.value = isKeyboardOpen
        onDispose { }
    }

    return keyboardVisibility
}
