/*
 * Keeps one shared composable lambda that draws the initial-review screen with every argument left
 * at its default. The lambda is created once at class load and handed out by the getter. When the
 * lambda is invoked, it calls the public entry, which forwards to the private body that may skip,
 * traces and then draws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class InitialReviewScreenComposables {

    public static final InitialReviewScreenComposables INSTANCE = new InitialReviewScreenComposables();

    public static Unit initialReviewScreenContent(Composer $composer, int $changed) {
        return initialReviewScreenContentImpl($composer, $changed);
    }

    private static Unit initialReviewScreenContentImpl(Composer composer, int $changed) {
        // When the low two bits of $changed equal 2, nothing changed and the composer may skip the
        // whole group. For 0 or 1 the body must run.
        if (!composer.shouldExecute(($changed & 3) != 2, 1 & $changed)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1998818244, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.review.initial.ComposableSingletons$InitialReviewScreenKt.lambda$-1998818244.<anonymous> (InitialReviewScreen.kt:176)");
        }
        // The mask 31 is binary 11111, which sets five bits, one for each of the five null
        // arguments. Each set bit makes its argument take its default.
        InitialReviewScreenKt.InitialReviewScreen(null, null, null, null, null, composer, 0, 31);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getInitialReviewScreenLambda() {
        return initialReviewScreenLambda;
    }

    private static Function2<Composer, Integer, Unit> initialReviewScreenLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1998818244,
            false,
            (Function2<Composer, Integer, Unit>) (c, i) -> initialReviewScreenContent(c, i)
    );

}
