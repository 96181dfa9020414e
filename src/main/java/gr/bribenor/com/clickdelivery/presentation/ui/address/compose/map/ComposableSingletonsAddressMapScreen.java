/*
 * Supplies one cached composable lambda that draws AddressMapScreenContent with fixed sample
 * street and city strings and a freshly built MapConfig. The lambda is created once at class load
 * and returned by getLambda on the shared INSTANCE, and each call runs made, which hands off to
 * content.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import gr.bribenor.com.clickdelivery.data.model.MapConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsAddressMapScreen {
    public static final ComposableSingletonsAddressMapScreen INSTANCE = new ComposableSingletonsAddressMapScreen();
    /**
     * Built with tracking off; the wrapper casts its untyped pair to Composer and Integer before
     * calling made.
     */
    private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(
            1739572021,
            false,
            (Function2) (given0, given1) -> made((Composer) given0, (Integer) given1)
    );

    public static final Unit made(Composer composer, int changed) {
        return content(composer, changed);
    }

    private static final Unit content(Composer composer, int changed) {
        // When changed & 3 equals 2, for example changed = 2, the composer may skip; changed = 0
        // or 1 tells it parameters changed, so it runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1739572021, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.ComposableSingletons$AddressMapScreenKt.lambda$1739572021.<anonymous> (AddressMapScreen.kt:197)");
            }
            AddressMapScreenKt.AddressMapScreenContent("Example Avenue 1", "Example City, 10000", new MapConfig(null, 0.0f, null, false, false, false, false, false, 255, null), null, null, null, null, composer, 54, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping reuses this group's earlier output instead of rerunning the content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda() {
        return lambda;
    }
}
