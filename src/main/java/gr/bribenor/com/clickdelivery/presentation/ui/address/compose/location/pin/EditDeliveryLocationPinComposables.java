/*
 * Caches two composable lambdas that preview the edit-pin screen. Each is created once with its
 * own fixed key and exposed through its own getter. Both bodies check with the composer whether to
 * run, emit trace events under their key when tracing is on, and call
 * EditDeliveryLocationPinScreenContent with the same eight leading arguments. They differ only in
 * the two trailing int values.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EditDeliveryLocationPinComposables {
    public static final EditDeliveryLocationPinComposables INSTANCE = new EditDeliveryLocationPinComposables();
    /**
     * Each key here must match the one its body passes to traceEventStart.
     */
    private static Function2 lambda_1614813685 = ComposableLambdaKt.composableLambdaInstance(-1614813685, false,
            (Function2) (composer, changed) -> editPinScreenPreview((Composer) composer, (Integer) changed));
    private static Function2 lambda_1443624111 = ComposableLambdaKt.composableLambdaInstance(1443624111, false,
            (Function2) (composer, changed) -> editPinScreenFlagOffPreview((Composer) composer, (Integer) changed));

    // Preview with the third argument passed explicitly as false.
    private static Unit editPinScreenFlagOffPreview(Composer composer, int changed) {
        // Skips when the two low bits of changed equal 2 and the composer allows it; for example,
        // changed = 3 always passes true as the first argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1443624111, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.ComposableSingletons$EditDeliveryLocationPinScreenKt.lambda$1443624111.<anonymous> (EditDeliveryLocationPinScreen.kt:241)");
            }
            // Passes 384 and 251 as the trailing ints, where the other preview passes 0 and 255.
            EditDeliveryLocationPinScreenKt.EditDeliveryLocationPinScreenContent(null, null, false, false, null, null, null, null, composer, 384, 251);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the output this group composed earlier.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Preview with all default arguments.
    private static Unit editPinScreenPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1614813685, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.ComposableSingletons$EditDeliveryLocationPinScreenKt.lambda$-1614813685.<anonymous> (EditDeliveryLocationPinScreen.kt:233)");
            }
            EditDeliveryLocationPinScreenKt.EditDeliveryLocationPinScreenContent(null, null, false, false, null, null, null, null, composer, 0, 255);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit on both branches, as the Function2 contract of the cached lambda requires.
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1614813685$10_2_0_1726_efoodHmsRelease() {
        return lambda_1614813685;
    }

    public final Function2 getLambda$1443624111$10_2_0_1726_efoodHmsRelease() {
        return lambda_1443624111;
    }
}
