package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import ui.theme.Dimens

/**
 * Constraint block that links this element to scope.parent, the divider ref and the radio group ref.
 */
internal class DividerRadioConstraints(
    private val dividerRef: ConstrainedLayoutReference,
    private val radioGroupRef: ConstrainedLayoutReference
):(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // The large theme spacing is passed as the extra argument only on this link.
        scope.top.linkTo(scope.parent.top, Dimens.SpacingDimens.large)

        scope.bottom.linkTo(dividerRef.top)
        scope.end.linkTo(radioGroupRef.start)
        scope.width = Dimension.fillToConstraints
    }

}
