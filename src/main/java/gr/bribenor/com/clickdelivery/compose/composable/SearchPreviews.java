/*
 * Provides two fixed composable lambdas that render Search, one with true and the string "user
 * input text", the other with false and "hint". Each is built once at class initialization,
 * returned by its getter on INSTANCE, and run by the Compose runtime through invoke and content.
 * content skips the body when the caller reports nothing changed and the composer allows it.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchPreviews
{
    public static final SearchPreviews INSTANCE = new SearchPreviews();

    private static Function2 previewLambda1 = ComposableLambdaKt.composableLambdaInstance(1427865176, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1427865176, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SearchKt.lambda$1427865176.<anonymous> (Search.kt:225)");
                }
                // Mask 1018 is binary 1111111010, so only positions 0 and 2 are passed as values
                // and the rest, including 0L, take Search's defaults.
                SearchKt.Search(true, null, "user input text", false, false, 0L, null, null, null, null, composer, 390, 1018);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Skipping must still move the composer past this group's slots, keeping later groups
            // aligned.
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object composerObj, Object changedObj) {
            content((Composer) composerObj, ((Number) changedObj).intValue());
            return Unit.INSTANCE;
        }
    });

    private static Function2 previewLambda2 = ComposableLambdaKt.composableLambdaInstance(98100495, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(98100495, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SearchKt.lambda$98100495.<anonymous> (Search.kt:233)");
                }
                // Mask 1010 differs from 1018 only by bit 3, so here the false in fourth position
                // is passed explicitly; the leading boolean is explicit in both calls.
                SearchKt.Search(false, null, "hint", false, false, 0L, null, null, null, null, composer, 3462, 1010);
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
     * Both getters return lambdas stored once at class initialization, the same instance on every
     * call.
     */
    public final Function2 getLambda$1427865176$10_2_0_1726_efoodHmsRelease() {
        return previewLambda1;
    }

    public final Function2 getLambda$98100495$10_2_0_1726_efoodHmsRelease() {
        return previewLambda2;
    }
}
