/*
 * Holds two static o_2 objects from k_2.b, keyed 808113425 and -1498521115, whose bodies call
 * CompactButton with the label "Compact Button" or "Inverse Compact Button". Apart from the label
 * and the trailing ints, the only argument that differs is the third, false or true. Each getter
 * returns its own field, and no code in this class reassigns either field after class
 * initialization. A negative key appears as "n" in the field name and "_" in the getter name.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for CompactButton, held as cached composable lambdas.
public final class CompactButtonSingletons {
    public static final CompactButtonSingletons INSTANCE = new CompactButtonSingletons();
    private static o_2 lambda$808113425 = k_2.b(808113425, false,
            (o_2) (composer, changed) -> compactButton((Composer) composer, (Integer) changed));
    /**
     * The key given to k_2.b here is the same -1498521115 that inverseCompactButton passes to
     * ComposerKt.U.
     */
    private static o_2 lambda$n1498521115 = k_2.b(-1498521115, false,
            (o_2) (composer, changed) -> inverseCompactButton((Composer) composer, (Integer) changed));

    private static f0_2 compactButton(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(808113425, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CompactButtonKt.lambda$808113425.<anonymous> (CompactButton.kt:60)");
            }
            CompactButtonKt.CompactButton("Compact Button", null, false, false, null, composer, 6, 30);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    private static f0_2 inverseCompactButton(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-1498521115, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CompactButtonKt.lambda$-1498521115.<anonymous> (CompactButton.kt:68)");
            }
            // Besides the label, the third argument is true instead of false, and the trailing
            // ints are 390 and 26 instead of 6 and 30.
            CompactButtonKt.CompactButton("Inverse Compact Button", null, true, false, null, composer, 390, 26);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_1498521115$10_2_0_1726_efoodHmsRelease() {
        return lambda$n1498521115;
    }

    public final o_2 getLambda$808113425$10_2_0_1726_efoodHmsRelease() {
        return lambda$808113425;
    }
}
