/*
 * A function object that holds selection state and, on each call, passes that state plus the
 * call's argument to handleSelection, returning its result.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import a3.r0_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.q0_2

class ItemSelectionHandler(
    @JvmField val selectedIndexRef: q0_2,
    @JvmField val options: InputType?,
    @JvmField val labelState: MutableState<String>,
    @JvmField val checkedState: MutableState<Boolean>,
    @JvmField val textState: MutableState<String>
) : (r0_2) -> Any? {
    override fun invoke(input: r0_2): Any? = handleSelection(
        selectedIndexRef, options, labelState, checkedState, textState, input
    )
}
