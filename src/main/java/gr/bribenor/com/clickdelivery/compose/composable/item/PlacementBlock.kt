/*
 * On invocation, hands the placement scope plus the stored measurables and placeable map to
 * measurer.h.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.compose.ui.layout.r_2
import k3.z_2

class PlacementBlock(private val measurer: z_2, private val measurables: List<*>, private val placeableMap: Map<*, *>) : Function1<r_2.a_2, Unit>
{
	override fun invoke(placementScope: r_2.a_2)
	{
		measurer.h(placementScope, measurables, placeableMap)
	}
}
