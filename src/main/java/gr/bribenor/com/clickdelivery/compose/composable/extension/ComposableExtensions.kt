package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.systemBars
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
import gr.bribenor.com.clickdelivery.compose.composable.EdgeSide
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SheetState

@Composable
fun ClicksConsumer() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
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
    scrollState: ScrollState,
    scrollPercent: Float
): EdgeSide {
    // Anything outside 0..1 throws IllegalArgumentException; NaN fails both comparisons and throws
    // too.
    require(scrollPercent >= 0f && scrollPercent <= 1f) { "Scroll percent must be between 0 and 1" }

    // -1f marks "nothing recorded yet"; once set, the value is never replaced.
    val initialScrollValue = remember { mutableFloatStateOf(-1f) }
    LaunchedEffect(scrollState.maxValue) {
        val maxScroll = scrollState.maxValue.toFloat()
        // Int.MAX_VALUE (the maximum before the content is measured) and non-positive values are
        // skipped, so only the first measured positive maxValue is kept.
        if (maxScroll != Int.MAX_VALUE.toFloat() && initialScrollValue.floatValue == -1f && maxScroll > 0f) {
            initialScrollValue.floatValue = maxScroll
        }
    }

    // Before a value is recorded, dividing by -1 gives a result of 0 or less for a non-negative
    // value, so Start is returned. Example: recorded 400, value 300, scrollPercent 0.5 gives 0.75 >
    // 0.5, so End.
    return if (scrollState.value / initialScrollValue.floatValue > scrollPercent) {
        EdgeSide.End
    } else {
        EdgeSide.Start
    }
}

@Composable
fun calculateTotalScreenHeight(): Float {
    val windowInsets = WindowInsets.systemBars.asPaddingValues()
    // The result is a dp value as Float, not pixels.
    return (LocalConfiguration.current.screenHeightDp.dp + windowInsets.calculateTopPadding() + windowInsets.calculateBottomPadding()).value
}

/**
 * Only IllegalStateException becomes +infinity; other exceptions still propagate.
 */
fun SheetState.offset(): Float = try {
    requireOffset()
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
