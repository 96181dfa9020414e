/*
 * Supplies one cached composable lambda that draws AddressVerificationScreenContent with an empty
 * form, an error object whose flags are all false, and nulls or false for the remaining arguments.
 * It is created once at class load and exposed through getLambda on the shared INSTANCE; every
 * call goes through made into content.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import app.address.ui.AddressVerificationErrors;
import app.address.ui.AddressVerificationForm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsAddressVerificationScreen {
    public static final ComposableSingletonsAddressVerificationScreen INSTANCE = new ComposableSingletonsAddressVerificationScreen();
    /**
     * Built with tracking off; the wrapper casts its two untyped arguments before delegating to
     * made.
     */
    private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(
            -1831704097,
            false,
            (Function2) (given0, given1) -> made((Composer) given0, (Integer) given1)
    );

    public static final Unit made(Composer composer, int changed) {
        return content(composer, changed);
    }

    private static final Unit content(Composer composer, int changed) {
        // With changed = 2 the low two bits equal 2, so the composer may skip; any other low-bit
        // value makes it run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1831704097, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.ComposableSingletons$AddressVerificationScreenKt.lambda$-1831704097.<anonymous> (AddressVerificationScreen.kt:226)");
            }
            // New form and error objects are allocated on every run rather than kept in fields.
            AddressVerificationScreenKt.AddressVerificationScreenContent(new AddressVerificationForm(null, null, null, null, null, null, 63, null), new AddressVerificationErrors(false, false, false, false, false, null, 63, null), null, false, null, null, null, null, null, null, null, null, composer, 3072, 0, 4084);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda() {
        return lambda;
    }
}
