/*
 * Holds one shared composable lambda that draws SubscriptionCancelSuccessDrawer with a fixed text
 * argument and two click callbacks that do nothing. getLambda returns the instance built when the
 * class loads. Invoking that instance runs invokeLambda, which delegates to drawerContent. There
 * the composer either skips the group or remembers the callbacks and calls the drawer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SubscriptionCancelSuccessComposableSingletons {
  public static final SubscriptionCancelSuccessComposableSingletons INSTANCE = new SubscriptionCancelSuccessComposableSingletons();

  /**
   * Built once at class load and shared through getLambda; its key must equal the one passed to
   * ComposerKt.traceEventStart. The Integer cast unboxes, so a null argument throws NullPointerException.
   */
  private static Function2 lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1413443096, false, (Function2) (composer, changed) -> invokeLambda((Composer) composer, (Integer) changed));

  private static Unit drawerContent(Composer $composer, int $changed) {
    // The first condition is false only when the low two bits of $changed equal 2. For example, 6
    // & 3 = 2 lets the composer skip, while 5 & 3 = 1 forces execution.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1413443096, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.ComposableSingletons$SubscriptionCancelSuccessDrawerKt.lambda$-1413443096.<anonymous> (SubscriptionCancelSuccessDrawer.kt:87)");
        }
        // Both action callbacks are remembered no-ops.
        Object it$iv = $composer.rememberedValue();
        // On the first composition the slot is empty, so the lambda is created and stored. Later
        // recompositions reuse the stored instance, which keeps the callback's identity stable.
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = (Function0<Unit>) () -> firstActionNoOp();
            $composer.updateRememberedValue(it$iv);
        }
        Function0 onFirstActionClick = (Function0) it$iv;
        it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = (Function0<Unit>) () -> secondActionNoOp();
            $composer.updateRememberedValue(it$iv);
        }
        SubscriptionCancelSuccessDrawerKt.SubscriptionCancelSuccessDrawer("10/12/2024", onFirstActionClick, (Function0) it$iv, null, $composer, 438, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    } else {
        // Skipping the group keeps what the previous composition emitted.
        $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  private static final Unit firstActionNoOp() {
    return Unit.INSTANCE;
  }

  private static final Unit secondActionNoOp() {
    return Unit.INSTANCE;
  }

  public final Function2 getLambda() {
    return lambdaInstance;
  }

  public static Unit invokeLambda(Composer composer, int changed) {
    return drawerContent(composer, changed);
  }
}
