/*
 * Places an item verticalExtraSmall below priceRef, starting at priceRef's start, and stretches
 * its width to an end anchor chosen by mode.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import androidx.compose.ui.unit.Dp
import ui.theme.Dimens

private class PriceConstraintsBlock(private val priceRef: ConstrainedLayoutReference, private val inReplacementMode: Boolean, private val replaceButtonRef: ConstrainedLayoutReference, private val descriptionPaddingEnd: Float) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		scope.top.linkTo(priceRef.bottom, Dimens.SpacingDimens.verticalExtraSmall)
		scope.start.linkTo(priceRef.start)
		
		// Replacement mode ends at replaceButtonRef, otherwise at scope.parent.
		val endAnchor = (if (inReplacementMode) replaceButtonRef.start
		else
			scope.parent.end
					  )
		// The end margin is descriptionPaddingEnd treated as Dp, so a value of 16f leaves 16.dp
		// before replaceButtonRef's start or the parent's end.
		scope.end.linkTo(endAnchor, Dp(descriptionPaddingEnd))
		scope.width = Dimension.fillToConstraints
	}
}
