/*
 * Provides one fixed composable lambda that renders ListFooter with the text "Footer text"; it is
 * built once at class initialization, handed out by the getter on INSTANCE, and run by the Compose
 * runtime through invoke, which unboxes the arguments and calls content, skipping the body when
 * the caller reports nothing changed.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListFooterPreviews
{
    public static final ListFooterPreviews INSTANCE = new ListFooterPreviews();

    private static Function2 previewLambda1 = ComposableLambdaKt.composableLambdaInstance(-1421896643, false, new Function2() {
        public final void content(Composer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1421896643, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ListFooterKt.lambda$-1421896643.<anonymous> (ListFooter.kt:33)");
                }
                // Mask 1 sets only bit 0, so the leading null takes ListFooter's default and the
                // string is the one explicit argument; 48 sets bits 4 and 5, inside the
                // change-flag slot of that string.
                ListFooterKt.ListFooter(null, "Footer text", composer, 48, 1);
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

    public final Function2 getLambda$_1421896643$10_2_0_1726_efoodHmsRelease() {
        return previewLambda1;
    }
}
