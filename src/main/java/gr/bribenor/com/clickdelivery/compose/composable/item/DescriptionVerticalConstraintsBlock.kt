/*
 * Places an item verticalSmall below descriptionRef with its start aligned to descriptionRef's
 * start; no end anchor or width is set here.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import ui.theme.Dimens

private class DescriptionVerticalConstraintsBlock(private val descriptionRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		scope.top.linkTo(descriptionRef.bottom, Dimens.SpacingDimens.verticalSmall)
		scope.start.linkTo(descriptionRef.start)
	}
}
