/*
 * Two static o_2 objects from k_2.b call ListHeader with a null first argument and a title string,
 * and one of them also passes "Subtitle" as the third argument. Each body runs the same guarded
 * sequence: it tests the composer with bits from changed, brackets the call with ComposerKt.U and
 * ComposerKt.T when ComposerKt.L() holds, and otherwise calls composer.J(). The getters only
 * return the fields.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for ListHeader, held as cached composable lambdas.
public final class ListHeaderSingletons {
    public static final ListHeaderSingletons INSTANCE = new ListHeaderSingletons();
    private static o_2 lambda$798606809 = k_2.b(798606809, false,
            (o_2) (composer, changed) -> listHeaderWithoutSubtitle((Composer) composer, (Integer) changed));
    private static o_2 lambda$n2051225861 = k_2.b(-2051225861, false,
            (o_2) (composer, changed) -> listHeaderWithSubtitle((Composer) composer, (Integer) changed));

    private static f0_2 listHeaderWithoutSubtitle(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(798606809, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ListHeaderKt.lambda$798606809.<anonymous> (ListHeader.kt:45)");
            }
            // The third argument is null here and the trailing ints are 48 and 5, while the
            // subtitle variant passes 432 and 1.
            ListHeaderKt.ListHeader(null, "Header title without subtitle", null, composer, 48, 5);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    private static f0_2 listHeaderWithSubtitle(Composer composer, int changed) {
        // Example: changed = 6 gives 6 & 3 = 2, so the first argument to composer.n is false, and
        // changed & 1 is 0.
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-2051225861, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ListHeaderKt.lambda$-2051225861.<anonymous> (ListHeader.kt:55)");
            }
            ListHeaderKt.ListHeader(null, "Header title with subtitle", "Subtitle", composer, 432, 1);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_2051225861$10_2_0_1726_efoodHmsRelease() {
        return lambda$n2051225861;
    }

    public final o_2 getLambda$798606809$10_2_0_1726_efoodHmsRelease() {
        return lambda$798606809;
    }
}
