package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.v_2
import k3.e0_2

/**
 * Pins two anchors of the scope to titleRef and scope.e(), with no margins.
 */
private class TitleConstraintsBlock(private val titleRef: f_2) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		v_2.a(scope.g(), titleRef.f(), 0.0f, 0.0f, 6, null)
		e0_2.a(scope.f(), scope.e().e(), 0.0f, 0.0f, 6, null)
	}
}
