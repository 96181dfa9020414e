/*
 * Builds a lazy list in which items can be dragged sideways to uncover a row of actions behind
 * them. SwipeableList draws a header first and then each item. An item that is a SwipeableItem
 * with swipeable set goes through SwipeableContent; any other item is drawn directly.
 * SwipeableContent lays the content Surface over the actions Row inside a Box, and an
 * AnchoredDraggableState moves the Surface between two anchors keyed by SwipeEdge ordinals. Those
 * anchors come from the measured width of the actions Row, while the swiped flag drives the state
 * from outside.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SwipeableContent(
    direction: SwipeDirection,
    modifier: Modifier = Modifier,
    swiped: Boolean = false,
    shouldSnap: Boolean = true,
    enabled: Boolean = true,
    onSwipeStarted: () -> Unit,
    onSwipeEnded: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Remembered without keys, so the thresholds keep the density of the first composition. A
    // released drag settles on the far anchor once it has passed half the distance between the
    // anchors, or when it is flung faster than 0.5dp converted to pixels. confirmValueChange
    // accepts every target.
    val state = remember {
        AnchoredDraggableState(
            initialValue = SwipeEdge.Start.ordinal,
            positionalThreshold = { distance ->
                distance * 0.5f
            },
            velocityThreshold = { with(density) { 0.5f.dp.toPx() } },
            snapAnimationSpec = tween(durationMillis = 300),
            decayAnimationSpec = exponentialDecay(5f),
            confirmValueChange = { true }
        )
    }
    // Runs again each time swiped changes and moves the state to match. For example, if swiped
    // turns true while both currentValue and targetValue are Start, the state snaps or animates to
    // End, depending on shouldSnap.
    LaunchedEffect(swiped) {
        if (swiped) {
            if (state.currentValue == SwipeEdge.Start.ordinal && state.targetValue == SwipeEdge.Start.ordinal) {
                if (shouldSnap) {
                    state.snapTo(SwipeEdge.End.ordinal)
                } else {
                    state.animateTo(SwipeEdge.End.ordinal)
                }
            } else if (state.currentValue == SwipeEdge.Start.ordinal) {
                state.animateTo(SwipeEdge.End.ordinal)
            }
        } else {
            // When swiped is false, only a state whose current value is End is animated back to
            // Start.
            if (state.currentValue == SwipeEdge.End.ordinal) {
                state.animateTo(SwipeEdge.Start.ordinal)
            }
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Reports the start and the end of a drag gesture on the content.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            if (it is DragInteraction.Start) {
                onSwipeStarted()
            } else if (it is DragInteraction.Stop) {
                onSwipeEnded()
            }
        }
    }
    // Puts the actions on the side that the moving content uncovers.
    val horizontalalignment = when (direction) {
        SwipeDirection.LeftToRight -> Alignment.CenterStart
        SwipeDirection.RightToLeft -> Alignment.CenterEnd
    }
    // IntrinsicSize.Min gives the Box a height based on its children's intrinsic heights, so the
    // fillMaxSize Surface and the actions Row share one height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // Each size change of the Row rebuilds the anchors, so the open distance follows the width
        // of the actions. For example, a Row 240px wide with RightToLeft gives anchors at 0 and
        // -240.
        Row(
            modifier = Modifier
                .align(horizontalalignment)
                .onSizeChanged { state.updateAnchors(getAnchors(it.width, direction)) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            actions()
        }
        // Declared after the Row, so it is drawn on top and hides the actions until it moves. The
        // offset is read inside the layout lambda, and the shared interactionSource passes drag
        // events to the collector above.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(state.offset.roundToInt(), 0) }
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    interactionSource = interactionSource
                )
        ) {
            content()
        }
    }
}

// The content rests at 0 and opens by the width of the actions, towards the side given by the direction.
private fun getAnchors(width: Int, direction: SwipeDirection): DraggableAnchors<Int> =
    when (direction) {
        SwipeDirection.LeftToRight -> DraggableAnchors {
            SwipeEdge.Start.ordinal at 0f
            SwipeEdge.End.ordinal at width.toFloat()
        }
        SwipeDirection.RightToLeft -> DraggableAnchors {
            SwipeEdge.Start.ordinal at 0f
            // The negative value moves the content left, which exposes actions aligned to the end.
            SwipeEdge.End.ordinal at -width.toFloat()
        }
    }

@Composable
fun <T : Any> SwipeableList(
    items: List<T>,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    direction: SwipeDirection = SwipeDirection.RightToLeft,
    onSwipeStarted: (id: Long) -> Unit = {},
    onSwipeEnded: (id: Long) -> Unit = {},
    header: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit,
    actions: @Composable RowScope.(id: Long) -> Unit = {}
) {

    // The header takes the first slot of the column, before all items, and has no key.
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding
    ) {
        item {
            header()
        }
        // The key is the SwipeableItem id, or otherwise the item's hashCode. Two keys that come
        // out equal, such as two plain items with the same hash, are duplicate keys, which
        // LazyColumn does not accept.
        itemsIndexed(
            items,
            key = { _, item -> (item as? SwipeableItem)?.id ?: item.hashCode().toLong() }
        ) { index, item ->
            if (item is SwipeableItem && item.swipeable) {
                // Index counts only items, so the test tag of the first item is swipeableItem_0
                // even though the header comes before it. The spring placement animation applies
                // when items move within the list.
                SwipeableContent(
                    direction = direction,
                    modifier = Modifier
                        .testTag("swipeableItem_$index")
                        .animateItem(
                            placementSpec = spring(
                                stiffness = 400f,
                                visibilityThreshold = IntOffset.VisibilityThreshold
                            )
                        ),
                    swiped = item.swiped,
                    shouldSnap = item.shouldSnap,
                    onSwipeStarted = { onSwipeStarted(item.id) },
                    onSwipeEnded = { onSwipeEnded(item.id) },
                    actions = { actions(item.id) },
                    content = { content(item) }
                )
            } else {
                // Non-swipeable items get no test tag, no placement animation and no drag
                // handling.
                content(item)
            }
        }
    }
}
