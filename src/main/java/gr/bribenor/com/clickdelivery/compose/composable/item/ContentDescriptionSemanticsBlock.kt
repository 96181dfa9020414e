package gr.bribenor.com.clickdelivery.compose.composable.item

import s2.a0_2
import s2.d0_2

/**
 * Applies the captured contentDescription string to every semantics receiver it is invoked with.
 */
private class ContentDescriptionSemanticsBlock(private val contentDescription: String) : Function1<d0_2, Unit>
{
	override fun invoke(semantics: d0_2)
	{
		a0_2.S(semantics, contentDescription)
	}
}
