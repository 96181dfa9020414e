/*
 * Links an image's top to quantityRef in replacement mode or to the parent otherwise, and spans it
 * horizontally from imageBarrier to quantityRef's start.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

import ui.theme.Dimens

private class ImageConstraintsBlock(private val inReplacementMode: Boolean, private val quantityRef: ConstrainedLayoutReference, private val imageBarrier: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		// In replacement mode the top follows quantityRef, otherwise scope.parent.
		scope.top.linkTo((if (inReplacementMode) quantityRef
		else
			scope.parent
				   ).top)
		scope.start.linkTo(imageBarrier, Dimens.SpacingDimens.horizontalSmall)
		scope.end.linkTo(quantityRef.start, Dimens.SpacingDimens.horizontalMedium)
		// The width fills the gap between the two horizontal links, horizontalSmall past the
		// barrier and horizontalMedium before quantityRef, so it depends on both links.
		scope.width = Dimension.fillToConstraints
	}
}
