/*
 * Provides two fixed composable lambdas, built once at class initialization and returned by the
 * getters on INSTANCE. The first calls no composable in its body, so running it only opens and
 * closes a trace section when tracing is on. The second resolves the about_title string resource
 * through the composer and renders StaticToolbar with it. Both are invoked by the Compose runtime
 * through invoke, which unboxes its arguments and calls content.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import gr.bribenor.com.clickdelivery.StringResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarWithAlphaPreviews
{
    public static final ToolbarWithAlphaPreviews INSTANCE = new ToolbarWithAlphaPreviews();

    private static Function2 previewLambda1 = ComposableLambdaKt.composableLambdaInstance(-1541757209, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1541757209, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ToolbarWithAlphaKt.lambda$-1541757209.<anonymous> (ToolbarWithAlpha.kt:37)");
                }
                // With nothing between them, the start and end trace calls bracket an empty
                // section, and the skip branch below still keeps the composer aligned.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object composerObj, Object changedObj) {
            content((Composer) composerObj, ((Number) changedObj).intValue());
            return Unit.INSTANCE;
        }
    });

    private static Function2 previewLambda2 = ComposableLambdaKt.composableLambdaInstance(361495123, false, new Function2() {

        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(361495123, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ToolbarWithAlphaKt.lambda$361495123.<anonymous> (ToolbarWithAlpha.kt:88)");
                }
                // stringResource reads resources inside composition, so it takes the composer;
                // mask 60 is binary 111100, so positions 2 to 5 take StaticToolbar's defaults
                // while the resolved string and true are explicit.
                StaticToolbarKt.StaticToolbar(StringResources_androidKt.stringResource(StringResourceIds.about_title, composer, 0), true, null, false, null, null, composer, 48, 60);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object composerObj, Object changedObj) {
            content((Composer) composerObj, ((Number) changedObj).intValue());
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns the lambda stored at class initialization, the same instance on every call.
     */
    public final Function2 getLambda$_1541757209$10_2_0_1726_efoodHmsRelease() {
        return previewLambda1;
    }
    public final Function2 getLambda$361495123$10_2_0_1726_efoodHmsRelease() {
        return previewLambda2;
    }

}
