/*
 * Builds nine fixed composable lambdas that each render CommentTextField with literal arguments,
 * covering a short third string, a limit of 20 against longer text, values of 4 and 5 in sixth
 * position, an empty third string, and long first strings. Each lambda is created once, when the
 * class initializes, through ComposableLambdaKt.composableLambdaInstance and kept in a private
 * static field, and the matching getter on INSTANCE hands it out. At composition the Compose
 * runtime calls invoke, which unboxes its arguments and calls content. content either renders the
 * field inside an optional trace section or tells the composer to skip the group. The lambdas
 * share no mutable state.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentTextFieldPreviews
{
    /**
     * Single shared instance through which the instance getters below are called; the lambdas
     * themselves are static and are built during the same class initialization.
     */
    public static final CommentTextFieldPreviews INSTANCE = new CommentTextFieldPreviews();

    /**
     * The integer key identifies this lambda to the Compose runtime and is reused as the trace key
     * below; false marks it untracked, which fits a body that reads only constants and captures
     * nothing that could change.
     */
    private static Function2 previewLambda1 = ComposableLambdaKt.composableLambdaInstance(1332971142, false, new Function2() {
        public final void content(Composer composer, int changed) {
            // When the low two bits of changed equal 2 the caller has nothing new to pass and the
            // composer may skip; otherwise, or when skipping is not allowed, the body runs and the
            // field is drawn.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    // Trace events are emitted only while a trace is being recorded, so normal
                    // composition pays just for this check; every start here is paired with the
                    // traceEventEnd below.
                    ComposerKt.traceEventStart(1332971142, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$1332971142.<anonymous> (CommentTextField.kt:127)");
                }
                // The last int is the default mask: 410 is binary 110011010, setting bits 1, 3, 4,
                // 7 and 8, exactly the positions holding null or false, so those take
                // CommentTextField's own defaults while 5 and 100 are passed as real values. The
                // int before it carries the caller's change flags for the explicit arguments.
                CommentTextFieldKt.CommentTextField("Comment", null, "This is a sample comment.", false, false, 5, 100, null, null, composer, 1769862, 410);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Skipping must still move the composer past the slots recorded for this group, or the
            // groups that follow would read from the wrong positions.
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object composerObj, Object changedObj) {
            // Bridges the untyped Function2 call from the runtime to content; the second argument
            // must be a boxed Number or the cast throws, and Unit.INSTANCE is returned because
            // this is Kotlin's Unit-returning function type.
            content((Composer) composerObj, ((Number) changedObj).intValue());
            return Unit.INSTANCE;
        }
    });

    /**
     * Same wrapper shape as above; only the key and the arguments given to CommentTextField
     * differ.
     */
    private static Function2 previewLambda2 = ComposableLambdaKt.composableLambdaInstance(1674372202, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1674372202, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$1674372202.<anonymous> (CommentTextField.kt:140)");
                }
                // Mask 442 is binary 110111010, which adds bit 5 to the previous pattern, so the 0
                // in sixth position is a placeholder for the default and only 20 in seventh
                // position is passed, against a third string of 45 characters.
                CommentTextFieldKt.CommentTextField("Comment", null, "This comment exceeds the max character limit.", false, false, 0, 20, null, null, composer, 1573254, 442);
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

    private static Function2 previewLambda3 = ComposableLambdaKt.composableLambdaInstance(-1946397330, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1946397330, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$-1946397330.<anonymous> (CommentTextField.kt:152)");
                }
                // Mask 474 is binary 111011010: bit 6 is set and bit 5 is clear, the reverse of
                // the previous call, so 4 is passed as a value and the 0 in seventh position
                // yields the default; the later calls with this same argument shape reuse the pair
                // 196998 and 474.
                CommentTextFieldKt.CommentTextField("Comment", null, "This is a multi-line comment preview.", false, false, 4, 0, null, null, composer, 196998, 474);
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

    private static Function2 previewLambda4 = ComposableLambdaKt.composableLambdaInstance(-567246673, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-567246673, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$-567246673.<anonymous> (CommentTextField.kt:164)");
                }
                // Mask 498 is binary 111110010 and, unlike its neighbours, leaves bit 3 clear, so
                // the false in fourth position is passed as an explicit value instead of falling
                // back to the default, while both 0 values in positions 5 and 6 are defaults.
                CommentTextFieldKt.CommentTextField("Comment", null, "This text field is disabled.", false, false, 0, 0, null, null, composer, 3462, 498);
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

    private static Function2 previewLambda5 = ComposableLambdaKt.composableLambdaInstance(-549859673, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-549859673, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$-549859673.<anonymous> (CommentTextField.kt:176)");
                }
                // Mask 506 is binary 111111010: every position except 0 and 2 is defaulted, so
                // this call differs only by its first string and an empty third string.
                CommentTextFieldKt.CommentTextField("Leave your comment here...", null, "", false, false, 0, 0, null, null, composer, 390, 506);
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

    private static Function2 previewLambda6 = ComposableLambdaKt.composableLambdaInstance(861160176, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(861160176, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$861160176.<anonymous> (CommentTextField.kt:187)");
                }
                // Same flags as the earlier call with 4 in sixth position; only the third string
                // changes, here to a longer sentence.
                CommentTextFieldKt.CommentTextField("Comment", null, "This comment has multiple lines. It should only allow up to 3 lines to be displayed.", false, false, 4, 0, null, null, composer, 196998, 474);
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

    private static Function2 previewLambda7 = ComposableLambdaKt.composableLambdaInstance(1399975616, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1399975616, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$1399975616.<anonymous> (CommentTextField.kt:199)");
                }
                // Same flags again, with 5 in sixth position and a longer third string, so the 4
                // and 5 values can be compared on similar text.
                CommentTextFieldKt.CommentTextField("Comment", null, "This is a longer comment that should test the maxLines parameter by limiting it to 5 lines.", false, false, 5, 0, null, null, composer, 196998, 474);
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

    private static Function2 previewLambda8 = ComposableLambdaKt.composableLambdaInstance(1364396604, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1364396604, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$1364396604.<anonymous> (CommentTextField.kt:211)");
                }
                // The third string is empty and the long text sits in first position, so only the
                // first argument has content.
                CommentTextFieldKt.CommentTextField("This is a very long hint text to test overflow behavior and see how it wraps or gets truncated in the CommentTextField component.", null, "", false, false, 4, 0, null, null, composer, 196998, 474);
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

    private static Function2 previewLambda9 = ComposableLambdaKt.composableLambdaInstance(370234212, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(370234212, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CommentTextFieldKt.lambda$370234212.<anonymous> (CommentTextField.kt:223)");
                }
                // Both strings are non-empty, with the long one first; mask 474 still marks
                // positions 0, 2 and 5 as passed values.
                CommentTextFieldKt.CommentTextField("This is a large hint text. It will not be visible when there is text entered in the field, but we are testing to ensure it behaves correctly.", null, "Testing overflow of the hint text.", false, false, 4, 0, null, null, composer, 196998, 474);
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
     * Returns the field assigned once at class initialization, so every call yields the same
     * lambda instance; the other getters follow the same pattern.
     */
    public final Function2 getLambda$1332971142$10_2_0_1726_efoodHmsRelease() {
        return previewLambda1;
    }

    public final Function2 getLambda$1674372202$10_2_0_1726_efoodHmsRelease() {
        return previewLambda2;
    }

    public final Function2 getLambda$_1946397330$10_2_0_1726_efoodHmsRelease() {
        return previewLambda3;
    }

    public final Function2 getLambda$_567246673$10_2_0_1726_efoodHmsRelease() {
        return previewLambda4;
    }

    public final Function2 getLambda$_549859673$10_2_0_1726_efoodHmsRelease() {
        return previewLambda5;
    }

    public final Function2 getLambda$861160176$10_2_0_1726_efoodHmsRelease() {
        return previewLambda6;
    }

    public final Function2 getLambda$1399975616$10_2_0_1726_efoodHmsRelease() {
        return previewLambda7;
    }

    public final Function2 getLambda$1364396604$10_2_0_1726_efoodHmsRelease() {
        return previewLambda8;
    }

    public final Function2 getLambda$370234212$10_2_0_1726_efoodHmsRelease() {
        return previewLambda9;
    }
}
