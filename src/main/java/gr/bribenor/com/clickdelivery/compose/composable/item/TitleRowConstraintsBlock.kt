/*
 * Places an item verticalSmall below quantityRef in replacement mode or below titleRef otherwise,
 * always starting at titleRef's start.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import ui.theme.Dimens

private class TitleRowConstraintsBlock(private val inReplacementMode: Boolean, private val quantityRef: ConstrainedLayoutReference, private val titleRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		// Only the top anchor depends on the mode; the start link below is the same in both cases.
		if (inReplacementMode)
			scope.top.linkTo(quantityRef.bottom, Dimens.SpacingDimens.verticalSmall)
		else
			scope.top.linkTo(titleRef.bottom, Dimens.SpacingDimens.verticalSmall)
		// The scope.start anchor has no margin.
		scope.start.linkTo(titleRef.start)
	}
}
