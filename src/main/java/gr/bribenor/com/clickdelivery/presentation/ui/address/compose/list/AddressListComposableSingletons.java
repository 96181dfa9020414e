/*
 * Holds two Compose lambdas built once at class load and handed out through getters, so each call
 * returns the same object. One draws the address list header; the other draws AddressList with a
 * fixed one-entry sample address. Both bodies follow the same path: check whether recomposition
 * may be skipped, open a trace section only while tracing is active, call the composable, close
 * the trace, and return Unit.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import app.compose.address.ComposeListAddress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bribenor.domain.model.address.DomainAddress;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class AddressListComposableSingletons {
    /**
     * Singleton holder through which the getters are reached.
     */
    public static final AddressListComposableSingletons INSTANCE = new AddressListComposableSingletons();
    /**
     * Created with a fixed key and tracking off; the lambda forwards to the private static body,
     * casting the boxed Integer of changed flags to int.
     */
    private static Function2 lambda1376552098 = ComposableLambdaKt.composableLambdaInstance(
            1376552098,
            false,
            (Function2) (composer, changed) -> lambda$1376552098((Composer) composer, (Integer) changed)
    );
    private static Function2 lambda2083437122 = ComposableLambdaKt.composableLambdaInstance(
            2083437122,
            false,
            (Function2) (composer, changed) -> lambda$2083437122((Composer) composer, (Integer) changed)
    );

    private static final Unit lambda$2083437122(Composer $composer, int $changed) {
        // Runs the body unless the low two bits of $changed equal 2 and the composer allows
        // skipping; in that case skipToGroupEnd keeps the previous output.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end are each guarded by the tracing check, so no trace event opens when
            // tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2083437122, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.ComposableSingletons$AddressListScreenKt.lambda$2083437122.<anonymous> (AddressListScreen.kt:295)");
            }

            DomainAddress.Label label = DomainAddress.Label.FRIEND;
            // Renders AddressList with true as its first argument and a list of exactly one sample
            // address labelled FRIEND.
            AddressListScreenKt.AddressList(
                    true,
                    CollectionsKt.listOf(
                            new ComposeListAddress(
                                    0L,
                                    true,
                                    "Νέο Ηράκλειο",
                                    "Αθήνα",
                                    "55331",
                                    "Οδός Δοκιμής",
                                    "10",
                                    true,
                                    "",
                                    "",
                                    "",
                                    "",
                                    label,
                                    false,
                                    false,
                                    16384,
                                    null
                            )
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    $composer,
                    6,
                    0,
                    4092
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped: the group is left as last composed.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit lambda$1376552098(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1376552098, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.ComposableSingletons$AddressListScreenKt.lambda$1376552098.<anonymous> (AddressListScreen.kt:194)");
            }

            // Draws only the Header composable, passing null as its first argument.
            AddressListScreenKt.Header(null, $composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns the cached instance, so callers get an identical lambda on each call.
     */
    public final Function2 getLambda$1376552098$10_2_0_1726_efoodHmsRelease() {
        return lambda1376552098;
    }

    public final Function2 getLambda$2083437122$10_2_0_1726_efoodHmsRelease() {
        return lambda2083437122;
    }
}
