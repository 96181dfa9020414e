/*
 * Caches one composable lambda that previews the address delete confirmation drawer. The lambda is
 * built once in a static field with a fixed key and is handed out by the getter. Each call with a
 * Composer and a changed bitmask either lets the composer skip or runs
 * deleteConfirmationDrawerPreview. That body remembers two do-nothing callbacks and passes them,
 * with address id 1, to AddressDeleteConfirmationDrawer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AddressConfirmationDrawerComposables {
    public static final AddressConfirmationDrawerComposables INSTANCE = new AddressConfirmationDrawerComposables();
    /**
     * Built once at class load; the key given here is the same one passed to traceEventStart in
     * the body, so the two should stay equal.
     */
    private static Function2 lambda_430834787 = ComposableLambdaKt.composableLambdaInstance(-430834787, false,
            (Function2) (composer, changed) -> deleteConfirmationDrawerPreview((Composer) composer, (Integer) changed));

    // Preview of the delete confirmation drawer with no-op callbacks.
    private static Unit deleteConfirmationDrawerPreview(Composer composer, int changed) {
        // When the two low bits of changed equal 2 (for example changed = 2) the first argument is
        // false and the composer may skip the body; with changed = 1 it is true and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-430834787, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable.ComposableSingletons$AddressConfirmationDrawerKt.lambda$-430834787.<anonymous> (AddressConfirmationDrawer.kt:88)");
            }
            // The two remember pairs read and write consecutive slots, so their order must not
            // change between compositions; on the first pass each slot holds the Empty marker and
            // a new lambda is stored, and later passes reuse that same lambda.
            Object onConfirm = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (onConfirm == companion.getEmpty()) {
                onConfirm = (kotlin.jvm.functions.Function1) addressId -> noOpAddressAction((Long) addressId);
                composer.updateRememberedValue(onConfirm);
            }
            kotlin.jvm.functions.Function1 onConfirmCallback = (kotlin.jvm.functions.Function1) onConfirm;
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == companion.getEmpty()) {
                onDismiss = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(onDismiss);
            }
            AddressConfirmationDrawerKt.AddressDeleteConfirmationDrawer(1L, onConfirmCallback, (Function0) onDismiss, null, null, composer, 438, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves past this group, so the drawer output composed earlier stays as it
            // was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Callback target that ignores the id it is given and returns Unit.
     */
    private static Unit noOpAddressAction(long addressId) {
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_430834787$10_2_0_1726_efoodHmsRelease() {
        return lambda_430834787;
    }
}
