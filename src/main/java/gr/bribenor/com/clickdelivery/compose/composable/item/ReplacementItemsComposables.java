/*
 * Holds seven static composable lambdas that render the replacement item composables with fixed
 * ReplacementItemData built from literals. Two call ReplacementItem, four call ItemForReplacement
 * and one calls ReplacementItemInReplacementMode. Between samples the quantity string, the name
 * length, the boolean arguments and the eighth constructor argument change; that argument takes
 * null, RefundSelection.INSTANCE or a SelectedReplacement. Each lambda follows the same skip and
 * trace pattern, and the singleton INSTANCE gives each one out through its own getter.
 */
package gr.bribenor.com.clickdelivery.compose.composable.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bribenor.domain.model.models_from_main_project.CartItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import cart.replacement.ReplacedItemData;
import cart.replacement.ReplacementItemData;
import cart.replacement.ReplacementSelection;

public final class ReplacementItemsComposables {
    /**
     * Each lambda is built once with its key and tracking turned off, and it unboxes the Integer
     * flags before calling the matching private method.
     */
    private static Function2 contentMinus1549129804 = ComposableLambdaKt.composableLambdaInstance(-1549129804, false, (Function2) (composer, changed) -> {
        return contentMinus1549129804((Composer) composer, (Integer) changed);
    });
    private static Function2 content290442051 = ComposableLambdaKt.composableLambdaInstance(290442051, false, (Function2) (composer, changed) -> {
        return content290442051((Composer) composer, (Integer) changed);
    });
    private static Function2 content1276513685 = ComposableLambdaKt.composableLambdaInstance(1276513685, false, (Function2) (composer, changed) -> {
        return content1276513685((Composer) composer, (Integer) changed);
    });
    private static Function2 contentMinus782232713 = ComposableLambdaKt.composableLambdaInstance(-782232713, false, (Function2) (composer, changed) -> {
        return contentMinus782232713((Composer) composer, (Integer) changed);
    });
    private static Function2 contentMinus1819313225 = ComposableLambdaKt.composableLambdaInstance(-1819313225, false, (Function2) (composer, changed) -> {
        return contentMinus1819313225((Composer) composer, (Integer) changed);
    });
    private static Function2 content198070664 = ComposableLambdaKt.composableLambdaInstance(198070664, false, (Function2) (composer, changed) -> {
        return content198070664((Composer) composer, (Integer) changed);
    });
    private static Function2 content244259106 = ComposableLambdaKt.composableLambdaInstance(244259106, false, (Function2) (composer, changed) -> {
        return content244259106((Composer) composer, (Integer) changed);
    });
    public static final ReplacementItemsComposables INSTANCE = new ReplacementItemsComposables();

    private static final Unit contentMinus1549129804(Composer $composer, int $changed) {
        // Only bits 0 and 1 of $changed exist for a lambda without parameters. A value of 2 (no
        // forced run) lets shouldExecute skip the body, and skipToGroupEnd then keeps the earlier
        // output.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1549129804, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$-1549129804.<anonymous> (ReplacementItems.kt:418)");
            }
            // The flags value 48 marks the second parameter, the literal true, as static, so the
            // callee need not compare it. The quantity is null, unlike every other sample in this
            // file.
            ReplacementItemsKt.ReplacementItem(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "3,85€", "400g · 9,10€ / kg", null, 0, "", null, false, "3,85€", false, null, 3248, null), true, null, null, null, null, $composer, 48, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit content290442051(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(290442051, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$290442051.<anonymous> (ReplacementItems.kt:398)");
            }
            // This sample uses the same call as the one above but with the long name, quantity
            // "2", the ninth argument true and false as the second parameter.
            ReplacementItemsKt.ReplacementItem(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "3,85€", "400g · 9,10€ / kg", "2", 0, "", null, true, "3,85€", false, null, 3232, null), false, null, null, null, null, $composer, 48, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit content1276513685(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1276513685, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$1276513685.<anonymous> (ReplacementItems.kt:456)");
            }
            // The refund case passes the singleton RefundSelection as the selection and null where
            // other samples pass "".
            ReplacementSelection.RefundSelection refundSelection = ReplacementSelection.RefundSelection.INSTANCE;
            ReplacementItemsKt.ItemForReplacement(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "3,85€", "400g · 9,10€ / kg", "3", 0, null, refundSelection, true, "3,85€", false, null, 3168, null), false, null, null, null, null, $composer, 48, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit contentMinus782232713(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-782232713, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$-782232713.<anonymous> (ReplacementItems.kt:477)");
            }
            // The SelectedReplacement pairs a replacement item (quantity "2", with null where most
            // samples have a price string) with the replaced item it stands for. It then goes in
            // as the selection of an item whose quantity is "4".
            ReplacementSelection.SelectedReplacement selectedReplacement = new ReplacementSelection.SelectedReplacement(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "3,85€", "400g · 9,10€ / kg", "2", 0, "", null, false, null, false, null, 3744, null), new ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "2", null, "", false, 20, null));
            ReplacementItemsKt.ItemForReplacement(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "3,85€", "400g · 9,10€ / kg", "4", 0, "", selectedReplacement, false, "3,85€", false, null, 3104, null), false, null, null, null, null, $composer, 48, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit contentMinus1819313225(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1819313225, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$-1819313225.<anonymous> (ReplacementItems.kt:513)");
            }
            // Unlike the other calls, this one passes flags 0, so no parameter is marked static
            // and the callee checks every argument for changes.
            ReplacementItemsKt.ReplacementItemInReplacementMode(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "3,85€", "400g · 9,10€ / kg", "10", 0, "", null, true, "3,85€", false, null, 3232, null), null, null, null, $composer, 0, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit content198070664(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(198070664, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$198070664.<anonymous> (ReplacementItems.kt:437)");
            }
            // This is the baseline ItemForReplacement sample, with null selection and null in the
            // seventh position; it differs from the refund sample only in those two arguments.
            ReplacementItemsKt.ItemForReplacement(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "3,85€", "400g · 9,10€ / kg", "3", 0, null, null, true, "3,85€", false, null, 3296, null), false, null, null, null, null, $composer, 48, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit content244259106(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(244259106, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.item.ComposableSingletons$ReplacementItemsKt.lambda$244259106.<anonymous> (ReplacementItems.kt:534)");
            }
            // This is the weighted case: the replacement quantity is "2,999kg", and the replaced
            // item is the "0.4kg" sample with its boolean set to true.
            ReplacementSelection.SelectedReplacement selectedReplacement = new ReplacementSelection.SelectedReplacement(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "3,85€", "400g · 9,10€ / kg", "2,999kg", 0, "", null, false, null, false, null, 3744, null), new ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "0.4kg", null, "", true, 4, null));
            // A Weightable measurement type with unit "kg" is passed as the twelfth argument,
            // where every other sample passes null.
            CartItem.ProductMeasurementType.Weightable weightable = new CartItem.ProductMeasurementType.Weightable("kg");
            ReplacementItemsKt.ItemForReplacement(new ReplacementItemData("id", "ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice", "3,85€", "400g · 9,10€ / kg", "0.4kg", 0, "", selectedReplacement, false, "3,85€", false, weightable, 1056, null), false, null, null, null, null, $composer, 48, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The getters only hand out the static lambda fields; no call allocates or rebuilds a lambda.
     */
    public final Function2 getLambda$_1549129804$10_2_0_1726_efoodHmsRelease() {
        return contentMinus1549129804;
    }

    public final Function2 getLambda$_1819313225$10_2_0_1726_efoodHmsRelease() {
        return contentMinus1819313225;
    }

    public final Function2 getLambda$_782232713$10_2_0_1726_efoodHmsRelease() {
        return contentMinus782232713;
    }

    public final Function2 getLambda$1276513685$10_2_0_1726_efoodHmsRelease() {
        return content1276513685;
    }

    public final Function2 getLambda$198070664$10_2_0_1726_efoodHmsRelease() {
        return content198070664;
    }

    public final Function2 getLambda$244259106$10_2_0_1726_efoodHmsRelease() {
        return content244259106;
    }

    public final Function2 getLambda$290442051$10_2_0_1726_efoodHmsRelease() {
        return content290442051;
    }
}
