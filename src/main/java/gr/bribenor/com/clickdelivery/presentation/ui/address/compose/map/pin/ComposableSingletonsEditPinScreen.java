/*
 * Supplies one cached composable lambda that draws EditPinScreenContent with every leading
 * argument null. It is created once at class load, returned through getLambda on the shared
 * INSTANCE, and each call passes through made into content.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsEditPinScreen {
    public static final ComposableSingletonsEditPinScreen INSTANCE = new ComposableSingletonsEditPinScreen();
    /**
     * Tracking is off; arguments arrive untyped and are cast to Composer and Integer.
     */
    private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(
            429087370,
            false,
            (Function2) (given0, given1) -> made((Composer) given0, (Integer) given1)
    );

    public static final Unit made(Composer composer, int changed) {
        return content(composer, changed);
    }

    private static final Unit content(Composer composer, int changed) {
        // Runs unless changed & 3 equals 2 and the composer chooses to skip; with changed = 3 or 0
        // the first argument is true, so it runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(429087370, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.ComposableSingletons$EditPinScreenKt.lambda$429087370.<anonymous> (EditPinScreen.kt:166)");
            }
            EditPinScreenKt.EditPinScreenContent(null, null, null, null, null, null, composer, 0, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves this group's previous output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda() {
        return lambda;
    }
}
