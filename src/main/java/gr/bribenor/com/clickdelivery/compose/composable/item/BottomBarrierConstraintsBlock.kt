package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.e0_2
import k3.v_2

/**
 * Holds no state, so one shared object serves every call.
 */
private object BottomBarrierConstraintsBlock : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		e0_2.a(scope.d(), scope.e().d(), 0.0f, 0.0f, 6, null)
		v_2.a(scope.b(), scope.e().c(), 0.0f, 0.0f, 6, null)
	}
}
