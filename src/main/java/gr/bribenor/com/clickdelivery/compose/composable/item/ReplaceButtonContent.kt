/*
 * Emits an icon built from DrawableResources.ic_replaced_items, sized by
 * Dimens.IconSizes.extraSmall, and then the item_replacement_button text, passing buttonColors to
 * both. When composer.n rejects the changed flags, only composer.J runs.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.v_2
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import ui.theme.Dimens
import modifier.m_2
import app.compose.resources.c_2
import app.compose.resources.f_2
import y0.u_2
import y0.z0_2
import z2.d0_2
import e0.s0_2

private class ReplaceButtonContent(private val buttonColors: Long) : Function3<s0_2, l_2, Int, Unit>
{
	override fun invoke(rowScope: s0_2, composer: l_2, changed: Int)
	{
		// Skips the content when nothing changed since the last composition
		if (composer.n((changed and 0x11) != 16, changed and 1))
		{
			// The v_2.U and v_2.T calls sit behind the same v_2.L check and bracket the body.
			if (v_2.L())
			{
				v_2.U(880970852, changed, -1,
					"gr.bribenor.com.clickdelivery.compose.composable.item.ReplacementItem.<anonymous>.<anonymous>.<anonymous> (ReplacementItems.kt:305)")
			}
			val modifierCompanion = m_2.a_5
			val iconModifier = b0_2.o(modifierCompanion, Dimens.IconSizes.extraSmall.value)
			u_2.a(c_2.c(DrawableResources.ic_replaced_items, composer, 0), null, iconModifier, buttonColors, composer, 432, 0)
			// Only the first of the four float arguments is nonzero, set to horizontalSmall.
			val textModifier = w_2.r(modifierCompanion, Dimens.SpacingDimens.horizontalSmall.value, 0.0f, 0.0f, 0.0f, 14, null)
			val text = f_2.a(StringResourceIds.item_replacement_button, composer, 0)
			val textStyle = y0.w_2.a.c(composer, y0.w_2.b).c()
			val fontWeight = d0_2.c.a()
			// Among the value arguments, besides text, modifier and color, the call supplies only
			// fontWeight and textStyle; the rest are zero, null or false.
			z0_2.b(text, textModifier, buttonColors, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer,
				196656, 0, 65496)
			if (v_2.L())
			{
				v_2.T()
			}
			return
		}
		composer.J()
	}
}
