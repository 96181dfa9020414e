/*
 * Inverts the Boolean in remeasureRequesterState so that any measure pass which read it runs
 * again, then calls g(true) on constraintSet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.MutableState
import k3.o_2

private class RemeasureToggle(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: o_2,
) : Function0<Unit> {

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.g(true)
    }
}
