/*
 * Builds, once when the class loads, a single composable lambda that renders
 * RegionSelectScreenContent with fixed literal inputs. The lambda sits in a static field, so every
 * call to getComposableLambda on INSTANCE returns the same object.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

public final class RegionSelectScreenComposables {

    public static final RegionSelectScreenComposables INSTANCE = new RegionSelectScreenComposables();

    private static Function2 composableLambda;

    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-2104177094, false, new Function2() {
            public final void invoke(Composer composer, int changed) {
                // The body runs only if the composer agrees. The first flag is false just when
                // changed & 3 equals 2: changed 6 gives 2 and may be skipped, while changed 5
                // gives 1 and must run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2104177094, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.ComposableSingletons$RegionSelectScreenKt.lambda$-2104177094.<anonymous> (RegionSelectScreen.kt:159)");
                    }
                    RegionSelectScreenKt.RegionSelectScreenContent("Regions", "hint", CollectionsKt.listOf(new String[]{"region 1", "region 2"}), null, null, null, null, composer, 438, 120);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return;
                    }
                    return;
                }
                composer.skipToGroupEnd();
            }

            @Override
            public Object invoke(Object composerObject, Object changedObject) {
                // This generic bridge unboxes the Integer flags, delegates to the typed overload
                // and returns Unit.INSTANCE, as Function2 requires.
                invoke((Composer) composerObject, ((Integer) changedObject).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
