package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import m00.o_2;

import yz.f0_2;

public final class EditDeliveryLocationPinComposables {
    public static final EditDeliveryLocationPinComposables INSTANCE = new EditDeliveryLocationPinComposables();
    /**
     * Each preview lambda is built once statically, and its key must match the one passed to
     * traceEventStart.
     */
    private static o_2 lambda_1614813685 = k_2.b(-1614813685, false,
            (o_2) (composer, changed) -> editPinScreenPreview((Composer) composer, (Integer) changed));
    private static o_2 lambda_1443624111 = k_2.b(1443624111, false,
            (o_2) (composer, changed) -> editPinScreenFlagOffPreview((Composer) composer, (Integer) changed));

    // Preview with the third argument passed explicitly as false.
    private static f0_2 editPinScreenFlagOffPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1443624111, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.ComposableSingletons$EditDeliveryLocationPinScreenKt.lambda$1443624111.<anonymous> (EditDeliveryLocationPinScreen.kt:241)");
            }
            // The arguments match the default preview. Only the last two integers differ: 384
            // instead of 0, and 251 instead of 255, which is 255 with the value-4 bit cleared.
            EditDeliveryLocationPinScreenKt.EditDeliveryLocationPinScreenContent(null, null, false, false, null, null, null, null, composer, 384, 251);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return f0_2.a;
    }

    // Preview with all default arguments.
    private static f0_2 editPinScreenPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1614813685, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.ComposableSingletons$EditDeliveryLocationPinScreenKt.lambda$-1614813685.<anonymous> (EditDeliveryLocationPinScreen.kt:233)");
            }
            // All arguments are null or false placeholders, and the trailing 255 has all eight low
            // bits set.
            EditDeliveryLocationPinScreenKt.EditDeliveryLocationPinScreenContent(null, null, false, false, null, null, null, null, composer, 0, 255);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_1614813685$10_2_0_1726_efoodHmsRelease() {
        return lambda_1614813685;
    }

    public final o_2 getLambda$1443624111$10_2_0_1726_efoodHmsRelease() {
        return lambda_1443624111;
    }
}
