package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.i_2
import k3.v_2
import k3.e0_2
import k3.s_2

import ui.theme.Dimens

private class ImageConstraintsBlock(private val inReplacementMode: Boolean, private val quantityRef: f_2, private val imageBarrier: i_2.c_2) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		// In replacement mode the top follows quantityRef, otherwise scope.e().
		v_2.a(scope.g(), (if (inReplacementMode) quantityRef
		else
			scope.e()
				   ).f(), 0.0f, 0.0f, 6, null)
		// Start offset is horizontalSmall from imageBarrier, and the end keeps horizontalMedium
		// from quantityRef.
		e0_2.a(scope.f(), imageBarrier, Dimens.SpacingDimens.horizontalSmall.value, 0.0f, 4, null)
		e0_2.a(scope.d(), quantityRef.e(), Dimens.SpacingDimens.horizontalMedium.value, 0.0f, 4, null)
		scope.i(s_2.a.a())
	}
}
