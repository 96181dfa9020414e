/*
 * Constraint lambda with the same links as ButtonConstraints: the child is centred vertically in
 * the parent and its start edge is linked to the end of buttonRef.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PaymentButtonConstraints(
    private val buttonRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(buttonRef.end)
        }
    }
}
