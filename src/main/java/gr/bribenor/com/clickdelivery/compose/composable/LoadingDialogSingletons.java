/*
 * One static o_2 from k_2.b, keyed -590199183, calls
 * LoadingDialogComposables.ContentLimitedResources with a null first argument, and the getter
 * returns that object.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for LoadingDialog, held as a cached composable lambda.
public final class LoadingDialogSingletons {
    public static final LoadingDialogSingletons INSTANCE = new LoadingDialogSingletons();
    /**
     * The lambda casts changed to Integer and unboxes it to int for contentLimitedResources, so a
     * null value would throw NullPointerException.
     */
    private static o_2 lambda$n590199183 = k_2.b(-590199183, false,
            (o_2) (composer, changed) -> contentLimitedResources((Composer) composer, (Integer) changed));

    private static f0_2 contentLimitedResources(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                // The key passed to U matches the one given to k_2.b. T runs only if L() is true
                // again after the call.
                ComposerKt.U(-590199183, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$LoadingDialogKt.lambda$-590199183.<anonymous> (LoadingDialog.kt:92)");
            }
            LoadingDialogComposables.ContentLimitedResources(null, composer, 0, 1);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_590199183$10_2_0_1726_efoodHmsRelease() {
        return lambda$n590199183;
    }
}
