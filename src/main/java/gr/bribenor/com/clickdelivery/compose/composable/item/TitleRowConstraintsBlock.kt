package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.v_2
import k3.e0_2

import ui.theme.Dimens

private class TitleRowConstraintsBlock(private val inReplacementMode: Boolean, private val quantityRef: f_2, private val titleRef: f_2) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		// Replacement mode anchors to quantityRef rather than titleRef, keeping the same
		// verticalSmall margin.
		if (inReplacementMode)
			v_2.a(scope.g(), quantityRef.c(), Dimens.SpacingDimens.verticalSmall.value, 0.0f, 4, null)
		else
			v_2.a(scope.g(), titleRef.c(), Dimens.SpacingDimens.verticalSmall.value, 0.0f, 4, null)
		// The scope.f() anchor has no margin.
		e0_2.a(scope.f(), titleRef.e(), 0.0f, 0.0f, 6, null)
	}
}
