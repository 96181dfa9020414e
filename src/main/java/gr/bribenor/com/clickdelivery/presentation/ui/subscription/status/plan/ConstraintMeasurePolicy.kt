/*
 * Measure policy that hands both measuring and placing to the Measurer. performMeasure fills a
 * Measurable-to-Placeable map, and the placement block passes that same map to performLayout, so
 * each pass must use one shared map.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.Measurer
import k3.o_2

private class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: o_2,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val map = mutableMapOf<Measurable, Placeable>()
        // The value is only read, never used. Reading it here lets Compose track this state, so a
        // change to it makes the layout measure again.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        // Read for the same reason: flipping this Boolean forces a new measure pass.
        remeasureRequesterState.value
        return layout(
            width = size.width,
            height = size.height
        ) {
            with(measurer) { performLayout(measurables, map) }
        }
    }
}
