package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.v_2
import k3.e0_2

import ui.theme.Dimens

/**
 * Positions only against descriptionRef: verticalSmall margin on one anchor, none on the other.
 */
private class DescriptionVerticalConstraintsBlock(private val descriptionRef: f_2) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		v_2.a(scope.g(), descriptionRef.c(), Dimens.SpacingDimens.verticalSmall.value, 0.0f, 4, null)
		e0_2.a(scope.f(), descriptionRef.e(), 0.0f, 0.0f, 6, null)
	}
}
