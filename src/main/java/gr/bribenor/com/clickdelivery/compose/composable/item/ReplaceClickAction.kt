/*
 * On invocation, calls replaceClicked with replacementItemData.id, read at call time rather than
 * at construction.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item

import cart.replacement.ReplacementItemData

private class ReplaceClickAction(private val replaceClicked: (String) -> Unit, private val replacementItemData: ReplacementItemData) : Function0<Unit>
{
	override fun invoke()
	{
		replaceClicked(replacementItemData.id)
	}
}
