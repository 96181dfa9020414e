/*
 * Pins the constrained item's end and bottom to the parent's end and bottom, without margins.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope

private object BottomBarrierConstraintsBlock : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		scope.end.linkTo(scope.parent.end)
		scope.bottom.linkTo(scope.parent.bottom)
	}
}
