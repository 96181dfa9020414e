/*
 * Sets the accessibility content description of a semantics receiver to the string captured at
 * construction, each time the block is invoked.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ContentDescriptionSemanticsBlock(private val contentDescription: String) : Function1<SemanticsPropertyReceiver, Unit>
{
	override fun invoke(semantics: SemanticsPropertyReceiver)
	{
		semantics.contentDescription = contentDescription
	}
}
