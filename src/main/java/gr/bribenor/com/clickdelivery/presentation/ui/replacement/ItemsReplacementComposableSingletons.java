/*
 * Holds one Compose lambda, created once in a static field, that renders ItemReplacementHeader
 * with fixed arguments; the accessor hands out that same stored instance so every caller shares
 * it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ItemsReplacementScreen.kt */
public final class ItemsReplacementComposableSingletons {
    public static final ItemsReplacementComposableSingletons INSTANCE = new ItemsReplacementComposableSingletons();
    /**
     * Built with key 1810741286 and tracked set to false; the wrapper unboxes the Integer flags
     * and forwards them to invokeLambda1810741286.
     */
    private static Function2 lambda1810741286 = ComposableLambdaKt.composableLambdaInstance(1810741286, false,
            (Function2) (composer, changed) -> invokeLambda1810741286((Composer) composer, (Integer) changed));

    public ItemsReplacementComposableSingletons() {
    }

    public static Unit invokeLambda1810741286(Composer composer, int changed) {
        return lambda_1810741286$lambda$0(composer, changed);
    }

    // Preview header content with a fixed countdown text.
    private static final Unit lambda_1810741286$lambda$0(Composer composer, int changed) {
        // The composer may skip the body only when the low two bits of changed equal 2; for
        // example changed 2 gives 2 & 3 = 2 and passes false, while changed 1 gives 1 and passes
        // true so the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and end are both gated on isTraceInProgress so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1810741286, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.replacement.ComposableSingletons$ItemsReplacementScreenKt.lambda$1810741286.<anonymous> (ItemsReplacementScreen.kt:433)");
            }
            ItemsReplacementScreenKt.ItemReplacementHeader("\u0388\u03c7\u03b5\u03b9\u03c2 \u03b1\u03ba\u03cc\u03bc\u03b1 140:49", "", null,
                    null, composer, 54, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1810741286$10_2_0_1726_efoodHmsRelease() {
        return lambda1810741286;
    }
}
