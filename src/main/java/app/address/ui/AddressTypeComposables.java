/*
 * Holds one shared composable lambda, created once in a static field and returned by a getter,
 * whose body renders the address type selector preset to the work label. On each call it asks the
 * composer whether to run the body, wraps the render in trace events while tracing is on, and
 * otherwise skips to the end of its group.
 */
package app.address.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bribenor.domain.model.address.DomainAddress;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AddressTypeComposables {

    public static final AddressTypeComposables INSTANCE = new AddressTypeComposables();

    private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(
            2115652412, false, new Function2<Composer, Integer, Unit>() {
                public final Unit invoke(final Composer composer, Integer i) {
                    // The composer gets a condition on the low two bits of i plus the lowest bit;
                    // when it declines, the render is skipped and the group is closed below.
                    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2115652412, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.ComposableSingletons$AddressTypesKt.lambda$2115652412.<anonymous> (AddressTypes.kt:156)");
                        }
                        AddressTypesKt.AddressTypes(DomainAddress.Label.WORK, null, null, composer, 6, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }

    );

    public final Function2 getLambda$2115652412$10_2_0_1726_efoodHmsRelease() {
        return lambda;
    }
}
