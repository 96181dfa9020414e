/*
 * Packages placement as a scope callback: each call passes the scope, stored measurables and
 * placeable map to the measurer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.ui.layout.r_2
import k3.z_2

class MeasurePlaceLambda(
    private val measurer: z_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : (r_2.a_2) -> Unit {
    override fun invoke(placementScope: r_2.a_2) {
        measurer.h(placementScope, measurables, placeableMap)

    }

}
