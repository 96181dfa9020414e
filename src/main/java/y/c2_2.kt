/*
 * Scroll state that keeps an integer position from zero up to a settable maximum, held in snapshot
 * state so Compose readers recompose when it changes. An inner ScrollableState turns float deltas
 * into whole-pixel moves and carries the rounding remainder into the next delta. scroll,
 * dispatchRawDelta and isScrollInProgress all forward to it. The saver keeps only the position, so
 * a restored instance starts with maximum Int.MAX_VALUE.
 */
package y

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.util.fastRoundToInt

class c2_2(initial: Int) : ScrollableState {

    private val valueState = mutableIntStateOf(initial)

    private val minValueState = mutableIntStateOf(0)
    private val maxValueState = mutableIntStateOf(Int.MAX_VALUE)

    val interactionSource: MutableInteractionSource = MutableInteractionSource()

    private var fractionalOffset = 0F

    override val canScrollForward: Boolean by derivedStateOf { getValue() < getMaxValue() }
    override val canScrollBackward: Boolean by derivedStateOf { getValue() > 0 }

    private val scrollableState = ScrollableState { delta ->
        val absolute = getValue() + delta + fractionalOffset
        val targetPos = absolute.coerceIn(0F, getMaxValue().toFloat())
        // With value 10, max 100 and delta 2.6, nothing is clamped: the value becomes 13, the
        // remainder is -0.4, and all 2.6 is consumed. With value 98 and delta 5, the target clamps
        // to 100, so only 2 is returned.
        val isAbsoluteMaxReached = targetPos == absolute
        val scroll = targetPos - getValue()
        val roundedDelta = scroll.fastRoundToInt()
        updateValue(getValue() + roundedDelta)
        // update the offset with the offset we lost during the rounding
        fractionalOffset = scroll - roundedDelta
        if (isAbsoluteMaxReached) {
            delta
        } else {
            scroll
        }
    }

    fun getValue() = valueState.intValue
    fun getMaxValue() = maxValueState.intValue

    fun setMaxValue(value: Int) {
        maxValueState.intValue = value
        // Reading the position here does not register a snapshot read, so lowering the maximum
        // clamps the value without creating a dependency.
        Snapshot.withoutReadObservation {
            if (getValue() > value) updateValue(value)
        }
    }

    fun setMinValue(value: Int) {
        minValueState.intValue = value
    }

    private fun updateValue(newValue: Int) {
        valueState.intValue = newValue
    }

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override val isScrollInProgress: Boolean get() = scrollableState.isScrollInProgress

    companion object {

        val saver: Saver<c2_2, *> = Saver(
            save = { it.getValue() },
            restore = { c2_2(it) }
        )
    }
}
