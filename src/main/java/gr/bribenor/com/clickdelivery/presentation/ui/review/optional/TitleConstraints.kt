package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import ui.theme.Dimens

internal class TitleConstraints(
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // Only this link points at titleRef and uses the large spacing. The others follow
        // scope.parent.
        scope.top.linkTo(titleRef.bottom, Dimens.SpacingDimens.large)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
