/*
 * Holds four static composable lambdas, and each one renders ReplacedItemKt.ReplacedItem for a
 * fixed ReplacedItemData built from literals. The samples vary the quantity string ("1", "2", "3",
 * "0.4kg"), the name length, whether the fourth argument is "" or null, and the boolean flag. The
 * singleton INSTANCE gives out each shared lambda through its own getter, so callers all receive
 * the same instance for a given key.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import cart.replacement.ReplacedItemData;

public final class ReplacedItemComposables {
    /**
     * The lambda is created once at class load with its integer key and tracking turned off, then
     * forwards to the private method with the Integer flags unboxed.
     */
    private static Function2 content1545746874 = ComposableLambdaKt.composableLambdaInstance(1545746874, false, (Function2) (composer, changed) -> {
        return content1545746874((Composer) composer, (Integer) changed);
    });
    private static Function2 contentMinus315467012 = ComposableLambdaKt.composableLambdaInstance(-315467012, false, (Function2) (composer, changed) -> {
        return contentMinus315467012((Composer) composer, (Integer) changed);
    });
    private static Function2 contentMinus2055520371 = ComposableLambdaKt.composableLambdaInstance(-2055520371, false, (Function2) (composer, changed) -> {
        return contentMinus2055520371((Composer) composer, (Integer) changed);
    });
    private static Function2 content759372808 = ComposableLambdaKt.composableLambdaInstance(759372808, false, (Function2) (composer, changed) -> {
        return content759372808((Composer) composer, (Integer) changed);
    });
    public static final ReplacedItemComposables INSTANCE = new ReplacedItemComposables();

    private static final Unit content1545746874(Composer $composer, int $changed) {
        // These lambdas take no parameters, so only bits 0 and 1 of $changed matter. The body may
        // be skipped only when they equal 2, that is, when no forced run was requested; otherwise
        // shouldExecute decides.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1545746874, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacedItemKt.lambda$1545746874.<anonymous> (ReplacedItem.kt:93)");
            }
            // The tracing call runs only while a trace is active and labels the event with the key
            // and a source position.
            ReplacedItemKt.ReplacedItem(new ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "1", null, "", false, 20, null), null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit content759372808(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(759372808, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacedItemKt.lambda$759372808.<anonymous> (ReplacedItem.kt:135)");
            }
            // This is the only sample here that uses a weight string with the boolean set to true,
            // and it passes 4 where the others pass 20 or 28.
            ReplacedItemKt.ReplacedItem(new ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "0.4kg", null, "", true, 4, null), null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit contentMinus2055520371(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2055520371, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacedItemKt.lambda$-2055520371.<anonymous> (ReplacedItem.kt:122)");
            }
            // This sample passes null as the fourth argument where the other three pass "".
            ReplacedItemKt.ReplacedItem(new ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "3", null, null, false, 28, null), null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit contentMinus315467012(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-315467012, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacedItemKt.lambda$-315467012.<anonymous> (ReplacedItem.kt:107)");
            }
            // The name is the product text repeated twice, so the item gets a much longer label
            // than the other samples.
            ReplacedItemKt.ReplacedItem(new ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "2", null, "", false, 20, null), null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The getters only return the static fields; calling one creates nothing new.
     */
    public final Function2 getLambda$_2055520371$10_2_0_1726_efoodHmsRelease() {
        return contentMinus2055520371;
    }

    public final Function2 getLambda$_315467012$10_2_0_1726_efoodHmsRelease() {
        return contentMinus315467012;
    }

    public final Function2 getLambda$1545746874$10_2_0_1726_efoodHmsRelease() {
        return content1545746874;
    }

    public final Function2 getLambda$759372808$10_2_0_1726_efoodHmsRelease() {
        return content759372808;
    }
}
