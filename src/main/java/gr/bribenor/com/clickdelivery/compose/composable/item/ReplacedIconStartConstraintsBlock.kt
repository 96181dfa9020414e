/*
 * Sets an item beside replacedIconRef, top-aligned with it, and stretches it to the parent's end.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import ui.theme.Dimens

/**
 * Follows replacedIconRef with a horizontalExtraSmall offset on scope.start, and reaches scope.parent
 * on scope.end.
 */
private class ReplacedIconStartConstraintsBlock(private val replacedIconRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		scope.top.linkTo(replacedIconRef.top)
		scope.start.linkTo(replacedIconRef.end, Dimens.SpacingDimens.horizontalExtraSmall)
		scope.end.linkTo(scope.parent.end)
		// The width fills from horizontalExtraSmall after replacedIconRef's end to the parent's
		// end, so it shrinks as the icon widens.
		scope.width = Dimension.fillToConstraints
	}
}
