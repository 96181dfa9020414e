package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import k3.e_2
import k3.f_2
import ui.theme.Dimens

internal class TitleConstraints(
    private val titleRef: f_2
) : (e_2) -> Unit {
    override fun invoke(scope: e_2) {
        scope.f().a(scope.e().e())
        // Only this link points at titleRef and uses the large spacing. The others follow
        // scope.e().
        scope.g().a(titleRef.c(), Dimens.SpacingDimens.large)
        scope.d().a(scope.e().d())
        scope.b().a(scope.e().c())
    }

}
