/*
 * Holds shared composable lambdas: an empty column-scoped slot, and an error view with a fixed
 * message and illustration.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.R

object StateFeedbackComposables {
    /**
     * Renders nothing; usable as a no-op slot.
     */
    internal val receiverLambda: @Composable ColumnScope.() -> Unit = {}

    internal val errorLambda: @Composable () -> Unit = {
        StateFeedback(
            text = "Something went wrong",
            illustration = R.drawable.empty_state_v2,
        )
    }

}
