package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Pins two anchors of the scope to titleRef and scope.parent, with no margins.
 */
private class TitleConstraintsBlock(private val titleRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit>
{
	override fun invoke(scope: ConstrainScope)
	{
		scope.top.linkTo(titleRef.top)
		scope.start.linkTo(scope.parent.start)
	}
}
