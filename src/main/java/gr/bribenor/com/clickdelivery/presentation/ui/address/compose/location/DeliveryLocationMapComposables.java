/*
 * Caches one composable lambda that previews the delivery location map screen. It is created once
 * with a fixed key and exposed through the getter. Each call either lets the composer skip or
 * renders DeliveryLocationMapScreenContent with two fixed sample text lines and a MapState built
 * from nulls, 0.0F and false flags.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.data.model.MapState;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DeliveryLocationMapComposables {
    public static final DeliveryLocationMapComposables INSTANCE = new DeliveryLocationMapComposables();
    private static Function2 lambda_1608959870 = ComposableLambdaKt.composableLambdaInstance(-1608959870, false,
            (Function2) (composer, changed) -> mapScreenPreview((Composer) composer, (Integer) changed));

    // Preview of the map screen with a sample address.
    private static Unit mapScreenPreview(Composer composer, int changed) {
        // The body runs unless the two low bits of changed equal 2 and the composer chooses to
        // skip; for example, changed = 3 always passes true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1608959870, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.ComposableSingletons$DeliveryLocationMapScreenKt.lambda$-1608959870.<anonymous> (DeliveryLocationMapScreen.kt:192)");
            }
            DeliveryLocationMapScreenKt.DeliveryLocationMapScreenContent("\u039f\u03b4\u03cc\u03c2 \u0394\u03bf\u03ba\u03b9\u03bc\u03ae\u03c2 12",
                    "\u03a0\u03cc\u03bb\u03b7, 10000",
                    new MapState(null, 0.0F, null, false, false, false, false,
                    false, 255, null), null, null, null, null, composer, 54, 120);
            // Closes the trace section opened above; both calls are behind the same check, so they
            // always come as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1608959870$10_2_0_1726_efoodHmsRelease() {
        return lambda_1608959870;
    }
}
