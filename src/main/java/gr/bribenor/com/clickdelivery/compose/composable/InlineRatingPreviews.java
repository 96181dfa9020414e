/*
 * Holds two fixed composable lambdas that render InlineRating with the text "3.4" wrapped in
 * ViewTextString and the number 150. They are built once at class initialization, returned by the
 * getters on INSTANCE, and run by the Compose runtime through invoke, which unboxes the arguments
 * and calls content. The two differ only in whether the fourth argument is passed or defaulted, as
 * their default masks show.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InlineRatingPreviews
{

    public static final InlineRatingPreviews INSTANCE = new InlineRatingPreviews();

    /**
     * Key shared with the trace call below; false makes the lambda untracked, which suits a body
     * built only from constants.
     */
    private static Function2 previewLambda1 = ComposableLambdaKt.composableLambdaInstance(1616099011, false, new Function2() {

        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1616099011, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$InlineRatingKt.lambda$1616099011.<anonymous> (InlineRating.kt:81)");
                }
                // Mask 57 is binary 111001, setting bits 0, 3, 4 and 5, so the leading null and
                // all three false values take InlineRating's defaults, while the ViewTextString
                // and 150 are passed as values.
                InlineRatingKt.InlineRating(null, new ViewTextString("3.4"), 150, false, false, false, composer, 384, 57);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Skipping still moves the composer past this group's slots so that later groups stay
            // aligned.
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object composerObj, Object changedObj) {
            // Unboxes the runtime's arguments for content; a non-Number second argument would
            // throw on the cast.
            content((Composer) composerObj, ((Number) changedObj).intValue());
            return Unit.INSTANCE;
        }
    });

    private static Function2 previewLambda2 = ComposableLambdaKt.composableLambdaInstance(420249346, false, new Function2() {

        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(420249346, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$InlineRatingKt.lambda$420249346.<anonymous> (InlineRating.kt:92)");
                }
                // Mask 49 is binary 110001 and clears bit 3, so the first false here is passed
                // explicitly rather than defaulted; changed is 3456, which exceeds 384 by 3072,
                // bits 10 and 11, inside the change-flag slot of that same fourth argument.
                InlineRatingKt.InlineRating(null, new ViewTextString("3.4"), 150, false, false, false, composer, 3456, 49);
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
    public final Function2 getLambda$1616099011$10_2_0_1726_efoodHmsRelease() {
        return previewLambda1;
    }

    public final Function2 getLambda$420249346$10_2_0_1726_efoodHmsRelease() {
        return previewLambda2;
    }
}
