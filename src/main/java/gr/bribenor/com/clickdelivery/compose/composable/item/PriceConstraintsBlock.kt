package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.v_2
import k3.e0_2
import k3.s_2

import ui.theme.Dimens

private class PriceConstraintsBlock(private val priceRef: f_2, private val inReplacementMode: Boolean, private val replaceButtonRef: f_2, private val descriptionPaddingEnd: Float) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		v_2.a(scope.g(), priceRef.c(), Dimens.SpacingDimens.verticalExtraSmall.value, 0.0f, 4, null)
		e0_2.a(scope.f(), priceRef.e(), 0.0f, 0.0f, 6, null)
		
		// Replacement mode ends at replaceButtonRef, otherwise at scope.e().
		val endAnchor = (if (inReplacementMode) replaceButtonRef.e()
		else
			scope.e().d()
					  )
		// descriptionPaddingEnd applies whichever end anchor was chosen.
		e0_2.a(scope.d(), endAnchor, descriptionPaddingEnd, 0.0f, 4, null)
		scope.i(s_2.a.a())
	}
}
