/*
 * Keeps one shared composable lambda that draws the add-review screen with every argument at its
 * default. The lambda is built once at class load, and the getter hands it out. When it is
 * invoked, it calls the public entry, which forwards to the private body.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AddReviewScreenComposables {

    public static final AddReviewScreenComposables INSTANCE = new AddReviewScreenComposables();

    public static Unit addReviewScreenContent(Composer $composer, int $changed) {
        return addReviewScreenContentImpl($composer, $changed);
    }

    private static Unit addReviewScreenContentImpl(Composer composer, int $changed) {
        // If $changed is 2, the low bits equal 2, so the composer may skip the group because
        // nothing changed. If $changed is 0 or 1, the body must run.
        if (!composer.shouldExecute(($changed & 3) != 2, 1 & $changed)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1012722951, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.review.add.ComposableSingletons$AddReviewScreenKt.lambda$-1012722951.<anonymous> (AddReviewScreen.kt:210)");
        }
        // The mask 15 is binary 1111, which sets four bits. Each bit marks one of the four nulls
        // as using its default value.
        AddReviewScreenKt.AddReviewScreen(null, null, null, null, composer, 0, 15);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getAddReviewScreenLambda() {
        return addReviewScreenLambda;
    }

    private static Function2<Composer, Integer, Unit> addReviewScreenLambda = ComposableLambdaKt.composableLambdaInstance(
            -1012722951,
            false,
            (Function2<Composer, Integer, Unit>) (c, i) -> addReviewScreenContent(c, i)
    );

}
