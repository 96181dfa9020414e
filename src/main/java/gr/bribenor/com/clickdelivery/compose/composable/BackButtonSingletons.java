/*
 * Keeps one static o_2, built by k_2.b with key 2104751613, whose body calls BackButton with false
 * and null. The getter returns that same object. INSTANCE and the field are both set during class
 * initialization, in declaration order.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for BackButton, held as a cached composable lambda.
public final class BackButtonSingletons {
    public static final BackButtonSingletons INSTANCE = new BackButtonSingletons();
    private static o_2 lambda$2104751613 = k_2.b(2104751613, false,
            (o_2) (composer, changed) -> backButton((Composer) composer, (Integer) changed));

    private static f0_2 backButton(Composer composer, int changed) {
        // Worked example: changed = 2 gives 2 & 3 = 2, so the first argument is false, while
        // changed = 0, 1 or 3 gives true. The second argument, changed & 1, is always 0 or 1.
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(2104751613, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BackButtonKt.lambda$2104751613.<anonymous> (BackButton.kt:58)");
            }
            BackButtonKt.BackButton(false, null, composer, 0, 3);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$2104751613$10_2_0_1726_efoodHmsRelease() {
        return lambda$2104751613;
    }
}
