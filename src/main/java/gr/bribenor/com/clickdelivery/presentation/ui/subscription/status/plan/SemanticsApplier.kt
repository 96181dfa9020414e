/*
 * Semantics block that passes its receiver and the Measurer to d0_2.a and has no other logic.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import k3.d0_2

private class SemanticsApplier(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        d0_2.a(receiver, measurer)
    }
}
