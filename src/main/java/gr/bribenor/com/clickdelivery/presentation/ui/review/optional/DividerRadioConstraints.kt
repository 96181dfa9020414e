package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import k3.e_2
import k3.f_2
import k3.s_2
import ui.theme.Dimens

/**
 * Constraint block that links this element to scope.e(), the divider ref and the radio group ref.
 */
internal class DividerRadioConstraints(
    private val dividerRef: f_2,
    private val radioGroupRef: f_2
):(e_2) -> Unit {
    override fun invoke(scope: e_2) {
        scope.f().a(scope.e().e())
        // The large theme spacing is passed as the extra argument only on this link.
        scope.g().a(scope.e().f(), Dimens.SpacingDimens.large)

        scope.b().a(dividerRef.f())
        scope.d().a(radioGroupRef.e())
        scope.i(s_2.a.a())
    }

}
