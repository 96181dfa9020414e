package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import kotlin.jvm.functions.Function0;

import m00.o_2;

import yz.f0_2;

public final class SubscriptionCancelSuccessComposableSingletons {
  public static final SubscriptionCancelSuccessComposableSingletons INSTANCE = new SubscriptionCancelSuccessComposableSingletons();

  /**
   * Built once at class load and shared through getLambda; its key must equal the one passed to
   * ComposerKt.U. The Integer cast unboxes, so a null argument throws NullPointerException.
   */
  private static o_2 lambdaInstance = k_2.b(-1413443096, false, (o_2) (composer, changed) -> invokeLambda((Composer) composer, (Integer) changed));

  private static f0_2 drawerContent(Composer $composer, int $changed) {
    // $changed = 2 makes (2 & 3) != 2 false, while 0, 1 or 3 make it true; when n returns false,
    // the else branch calls J instead.
    if ($composer.n(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.L()) {
            ComposerKt.U(-1413443096, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.ComposableSingletons$SubscriptionCancelSuccessDrawerKt.lambda$-1413443096.<anonymous> (SubscriptionCancelSuccessDrawer.kt:87)");
        }
        // Both action callbacks are remembered no-ops.
        Object it$iv = $composer.A();
        // A new no-op is stored only when this value matches; otherwise the stored lambda is
        // reused, so its identity stays the same between calls.
        if (it$iv == Composer.a.a()) {
            it$iv = (Function0<f0_2>) () -> firstActionNoOp();
            $composer.r(it$iv);
        }
        Function0 onFirstActionClick = (Function0) it$iv;
        it$iv = $composer.A();
        if (it$iv == Composer.a.a()) {
            it$iv = (Function0<f0_2>) () -> secondActionNoOp();
            $composer.r(it$iv);
        }
        SubscriptionCancelSuccessDrawerKt.SubscriptionCancelSuccessDrawer("10/12/2024", onFirstActionClick, (Function0) it$iv, null, $composer, 438, 8);
        if (ComposerKt.L()) {
            ComposerKt.T();
        }
    } else {
        $composer.J();
    }
    return f0_2.a;
  }

  private static final f0_2 firstActionNoOp() {
    return f0_2.a;
  }

  private static final f0_2 secondActionNoOp() {
    return f0_2.a;
  }

  public final o_2 getLambda() {
    return lambdaInstance;
  }

  public static f0_2 invokeLambda(Composer composer, int changed) {
    return drawerContent(composer, changed);
  }
}
