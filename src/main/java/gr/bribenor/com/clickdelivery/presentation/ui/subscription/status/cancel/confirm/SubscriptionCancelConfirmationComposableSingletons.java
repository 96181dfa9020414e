/*
 * Holds one shared composable lambda that draws SubscriptionCancelConfirmationDrawer with two
 * actions that do nothing. The lambda is built once into a static field and handed out by the
 * getter. Its body either draws the drawer or skips it, depending on what the composer reports
 * about the changed inputs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SubscriptionCancelConfirmationComposableSingletons {
    public static final SubscriptionCancelConfirmationComposableSingletons INSTANCE = new SubscriptionCancelConfirmationComposableSingletons();

    /**
     * Built once when the class loads, under a fixed key, so every caller shares the same
     * composable instance.
     */
    private static Function2 _lambda$_1483993789 = ComposableLambdaKt.composableLambdaInstance(-1483993789, false,
            (Function2) (composer, changed) -> lambda$made$0((Composer) composer, (Integer) changed));

    public static Unit lambda$made$0(Composer composer, int changed) {
        return lambda__1483993789$lambda$0(composer, changed);
    }

    private static final Unit lambda__1483993789$lambda$0(Composer composer, int changed) {
        // When shouldExecute allows skipping, the else branch calls skipToGroupEnd and the earlier
        // output is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1483993789, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.ComposableSingletons$SubscriptionCancelConfirmationDrawerKt.lambda$-1483993789.<anonymous> (SubscriptionCancelConfirmationDrawer.kt:86)");
            }
            // Each action is remembered. On first composition rememberedValue returns the empty
            // marker and the new lambda is stored; later compositions get the stored instance
            // back, so the drawer receives the same callbacks every time. The two remember reads
            // are matched by position, so their order must not change.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = (Function0<Unit>) () -> lambda__1483993789$lambda$0$0$0();
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 firstAction = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = (Function0<Unit>) () -> lambda__1483993789$lambda$0$1$0();
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The remembered actions are the drawer's first two arguments. Both only return Unit,
            // so invoking them has no effect.
            SubscriptionCancelConfirmationDrawerKt.SubscriptionCancelConfirmationDrawer(firstAction, (Function0) objRememberedValue2, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1483993789$lambda$0$0$0() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1483993789$lambda$0$1$0() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the same static lambda on every call.
     */
    public final Function2 getLambda$_1483993789$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_1483993789;
    }
}
