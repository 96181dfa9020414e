/*
 * Stacks an item below replacedIconRef and stretches it from replacedIconRef's start to the
 * parent's end.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import ui.theme.Dimens

/**
 * Offsets verticalSmall from replacedIconRef and aligns scope.start with it exactly.
 */
private class ReplacedIconConstraintsBlock(private val replacedIconRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		scope.top.linkTo(replacedIconRef.bottom, Dimens.SpacingDimens.verticalSmall)
		scope.start.linkTo(replacedIconRef.start)
		scope.end.linkTo(scope.parent.end)
		// The width is sized to the span between replacedIconRef's start and the parent's end, so
		// it follows that span instead of the content.
		scope.width = Dimension.fillToConstraints
	}
}
