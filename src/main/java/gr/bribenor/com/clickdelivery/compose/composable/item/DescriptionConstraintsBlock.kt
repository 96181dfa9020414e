package gr.bribenor.com.clickdelivery.compose.composable.item

import k3.e_2
import k3.f_2
import k3.v_2
import k3.e0_2

import ui.theme.Dimens

private class DescriptionConstraintsBlock(private val inReplacementMode: Boolean, private val titleRef: f_2, private val replaceButtonRef: f_2, private val descriptionRef: f_2) : Function1<e_2, Unit>
{
	override fun invoke(scope: e_2)
	{
		// Replacement mode uses scope.e() with a medium margin instead of titleRef with none.
		if (inReplacementMode)
			v_2.a(scope.g(), scope.e().f(), Dimens.SpacingDimens.medium.value, 0.0f, 4, null)
		else
			v_2.a(scope.g(), titleRef.f(), 0.0f, 0.0f, 6, null)
		e0_2.a(scope.d(), scope.e().d(), 0.0f, 0.0f, 6, null)
		// The scope.b() anchor uses replaceButtonRef in replacement mode, else descriptionRef,
		// always with a medium margin.
		val top = (if (inReplacementMode) replaceButtonRef.f()
		else
			descriptionRef.c())
		v_2.a(scope.b(), top, Dimens.SpacingDimens.medium.value, 0.0f, 4, null)
	}
}
