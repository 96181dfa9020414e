/*
 * Lays a toolbar over a full-size lazy list and slides it down into view once the list has
 * scrolled past the toolbar's own height, then slides it back up when the list returns near the
 * top. The toolbar reports its measured height through onGloballyPositioned, and that height
 * drives both the show condition and the hidden offset. Animation stays off until a nonzero height
 * is known, so the toolbar starts out placed above the top edge.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ui.theme.Dimens

@Composable
fun LazyColumnWithToolbar(
    modifier: Modifier = Modifier,
    scrollFactor: Float = 1f,
    listState: LazyListState = rememberLazyListState(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    toolbarContent: @Composable () -> Unit,
    content: LazyListScope.() -> Unit
) {
    // Toolbar height in pixels. It stays zero until the toolbar has been laid out once.
    var toolbarHeight by remember { mutableFloatStateOf(0f) }
    var isAnimationEnabled by remember { mutableStateOf(false) }

    val toolbarHeightDp = with(LocalDensity.current) { toolbarHeight.toDp() }
    val elevationMedium = Dimens.elevationMedium
    val showToolbar by remember {
        derivedStateOf {
            // For example, with a height of 120px and a scrollFactor of 0.5, a first-item offset
            // of 200 gives 100 and the toolbar stays hidden, while 260 gives 130 and it shows. Any
            // index above 0 shows the toolbar at once.
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset * scrollFactor > toolbarHeight
        }
    }

    // Until the height is known, the offset snaps straight to the hidden position instead of
    // animating.
    val toolbarOffset: Dp = if (!isAnimationEnabled) {
        -toolbarHeightDp
    } else {
        animateDpAsState(
            targetValue = if (showToolbar) 0.dp else -toolbarHeightDp,
            animationSpec = tween(durationMillis = 340, easing = LinearEasing),
            label = "toolbarOffset"
        ).value
    }

    // The shadow is only drawn while the toolbar is fully shown
    val shadowElevation = if (toolbarOffset != 0.dp) 0.dp else elevationMedium

    // Animation is turned on only after a real height has been measured, so the first placement
    // does not animate.
    LaunchedEffect(toolbarHeight) {
        if (toolbarHeight > 0f) {
            isAnimationEnabled = true
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = verticalArrangement,
            content = content
        )

        Box(
            modifier = Modifier
                .shadow(shadowElevation)
                .fillMaxWidth()
                .offset { IntOffset(x = 0, y = toolbarOffset.roundToPx()) }
                .onGloballyPositioned { coordinates ->
                    toolbarHeight = coordinates.size.height.toFloat()
                },
            contentAlignment = Alignment.TopStart
        ) {
            toolbarContent()
        }
    }
}
