/*
 * Constraint lambda for a ConstraintLayout child that centres it vertically in the parent and puts
 * its start edge against the end of buttonRef.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ButtonConstraints(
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
