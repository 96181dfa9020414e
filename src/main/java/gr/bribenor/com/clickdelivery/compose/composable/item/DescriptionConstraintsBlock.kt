package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import ui.theme.Dimens

private class DescriptionConstraintsBlock(private val inReplacementMode: Boolean, private val titleRef: ConstrainedLayoutReference, private val replaceButtonRef: ConstrainedLayoutReference, private val descriptionRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		// Replacement mode uses scope.parent with a medium margin instead of titleRef with none.
		if (inReplacementMode)
			scope.top.linkTo(scope.parent.top, Dimens.SpacingDimens.medium)
		else
			scope.top.linkTo(titleRef.top)
		scope.end.linkTo(scope.parent.end)
		// The scope.bottom anchor uses replaceButtonRef in replacement mode, else descriptionRef,
		// always with a medium margin.
		val top = (if (inReplacementMode) replaceButtonRef.top
		else
			descriptionRef.bottom)
		scope.bottom.linkTo(top, Dimens.SpacingDimens.medium)
	}
}
