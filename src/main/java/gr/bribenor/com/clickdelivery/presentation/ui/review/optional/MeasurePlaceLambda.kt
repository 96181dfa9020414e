package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Placement callback that hands the scope to the measurer, along with the measurables and map
 * captured at construction.
 */
class MeasurePlaceLambda(
    private val measurer: Measurer,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        @Suppress("UNCHECKED_CAST")
        measurer.performLayout(placementScope, measurables as List<Measurable>) // the library's performLayout reads its own placeable map

    }

}
