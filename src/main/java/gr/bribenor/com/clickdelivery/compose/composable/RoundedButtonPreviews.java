/*
 * Provides one fixed composable lambda that renders RoundedButton with the ic_back_button drawable
 * from DrawableResources; it is built once at class initialization, returned by the getter on
 * INSTANCE, and executed through invoke, which unboxes the runtime's arguments and calls content,
 * where the body runs or the group is skipped.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import gr.bribenor.com.clickdelivery.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundedButtonPreviews
{
    public static final RoundedButtonPreviews INSTANCE = new RoundedButtonPreviews();

    private static Function2 previewLambda1 = ComposableLambdaKt.composableLambdaInstance(-334306479, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-334306479, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$RoundedButtonKt.lambda$-334306479.<anonymous> (RoundedButton.kt:60)");
                }
                // Mask 14 is binary 1110, so the null, false and null in positions 1 to 3 fall
                // back to RoundedButton's defaults; changed is 0, so no change flags are set for
                // the drawable argument.
                RoundedButtonKt.RoundedButton(DrawableResources.ic_back_button, null, false, null, composer, 0, 14);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Skipping must still move the composer past this group's slots, keeping the groups
            // after it aligned.
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object composerObj, Object changedObj) {
            content((Composer) composerObj, ((Number) changedObj).intValue());
            return Unit.INSTANCE;
        }
    });

    public final Function2 getLambda$_334306479$10_2_0_1726_efoodHmsRelease() {
        return previewLambda1;
    }
}
