/*
 * Two static o_2 objects from k_2.b call SnackMessageComponents.SnackMessage_jB83MbM with the same
 * message and true. One leaves the sixth argument null, and the other passes a value built by
 * d3_2.c. Both bodies follow the guarded path used throughout: a composer test on the bits of
 * changed, the U/T pair when ComposerKt.L() holds, and composer.J() otherwise. Each getter returns
 * its field as set during class initialization.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import v2.d3_2;

import y0.w_2;

import yz.f0_2;

import z2.d0_2;

import m00.o_2;

// Preview content for SnackMessage, held as cached composable lambdas.
public final class SnackMessageSingletons {
    public static final SnackMessageSingletons INSTANCE = new SnackMessageSingletons();
    private static o_2 lambda$1792248381 = k_2.b(1792248381, false,
            (o_2) (composer, changed) -> snackMessage((Composer) composer, (Integer) changed));
    private static o_2 lambda$n2135066184 = k_2.b(-2135066184, false,
            (o_2) (composer, changed) -> snackMessageWithCustomStyle((Composer) composer, (Integer) changed));

    private static f0_2 snackMessage(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1792248381, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SnackMessageKt.lambda$1792248381.<anonymous> (SnackMessage.kt:77)");
            }
            // Both 0L arguments and the null sixth argument are passed as literals, with 54 and 60
            // as the trailing ints.
            SnackMessageComponents.SnackMessage_jB83MbM("Oops, something went wrong", true, null, 0L, 0L, null, composer, 54, 60);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    private static f0_2 snackMessageWithCustomStyle(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-2135066184, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SnackMessageKt.lambda$-2135066184.<anonymous> (SnackMessage.kt:88)");
            }
            // The sixth argument is computed inside the body on each run, because its first input
            // is read through w_2.a.c with this composer. When this argument is given, the last
            // int changes from 60 to 28.
            SnackMessageComponents.SnackMessage_jB83MbM("Oops, something went wrong", true, null, 0L, 0L, d3_2.c(w_2.a.c(composer, w_2.b).b(), 0L, 0L, d0_2.c.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null), composer, 54, 28);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_2135066184$10_2_0_1726_efoodHmsRelease() {
        return lambda$n2135066184;
    }

    public final o_2 getLambda$1792248381$10_2_0_1726_efoodHmsRelease() {
        return lambda$1792248381;
    }
}
