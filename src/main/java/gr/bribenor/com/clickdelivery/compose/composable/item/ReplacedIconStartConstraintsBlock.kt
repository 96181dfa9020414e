package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.v_2
import k3.e0_2
import k3.s_2

import ui.theme.Dimens

/**
 * Follows replacedIconRef with a horizontalExtraSmall offset on scope.f(), and reaches scope.e()
 * on scope.d().
 */
private class ReplacedIconStartConstraintsBlock(private val replacedIconRef: f_2) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		v_2.a(scope.g(), replacedIconRef.f(), 0.0f, 0.0f, 6, null)
		e0_2.a(scope.f(), replacedIconRef.d(), Dimens.SpacingDimens.horizontalExtraSmall.value, 0.0f, 4, null)
		e0_2.a(scope.d(), scope.e().d(), 0.0f, 0.0f, 6, null)
		scope.i(s_2.a.a())
	}
}
