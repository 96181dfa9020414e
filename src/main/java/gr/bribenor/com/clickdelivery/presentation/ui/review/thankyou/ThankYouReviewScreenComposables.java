/*
 * Keeps two shared composable lambdas for the thank-you review screen, one drawing the success
 * content and one drawing the low-rating content. Each lambda is built once at class load and
 * handed out by its getter. When a lambda is invoked, it calls its public entry, which forwards to
 * a private body. That body may skip, traces, and then draws with a fixed UiState built from
 * resource ids and the LOW state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.DrawableResources2;
import gr.bribenor.com.clickdelivery.StringResourceIds;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThankYouReviewScreenComposables {

    public static final ThankYouReviewScreenComposables INSTANCE = new ThankYouReviewScreenComposables();

    public static Unit thankYouSuccessContent(Composer $composer, int $changed) {
        return thankYouSuccessContentImpl($composer, $changed);
    }

    public static Unit thankYouLowContent(Composer $composer, int $changed) {
        return thankYouLowContentImpl($composer, $changed);
    }

    private static Unit thankYouLowContentImpl(Composer composer, int $changed) {
        // When the low two bits of $changed equal 2, the composer may skip the group because
        // nothing changed. Values 0 or 1 force the body to run.
        if (!composer.shouldExecute(($changed & 3) != 2, 1 & $changed)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2026444454, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ComposableSingletons$ThankYouReviewScreenKt.lambda$2026444454.<anonymous> (ThankYouReviewScreen.kt:289)");
        }
        // The mask 61 is binary 111101, which sets bits 0, 2, 3, 4 and 5. Those bits give the five
        // null arguments their defaults. Bit 1 is clear, so the explicit UiState in the second
        // position is used as passed.
        ThankYouReviewScreenKt.ThankYouReviewLowContent(null,
                new ThankYouReviewViewModel.UiState(StringResourceIds.rating_low_title, StringResourceIds.rating_low_description, StringResourceIds.menu_submit, StringResourceIds.rating_write_your_comment_hint, DrawableResources2.review_confirmation, ThankYouReviewState.LOW),
                null,
                null,
                null,
                null,
                composer, 0, 61);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit thankYouSuccessContentImpl(Composer composer, int $changed) {
        // The same skip rule applies here: if $changed is 2, nothing changed and drawing may be
        // skipped.
        if (!composer.shouldExecute(($changed & 3) != 2, 1 & $changed)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-192643369, $changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ComposableSingletons$ThankYouReviewScreenKt.lambda$-192643369.<anonymous> (ThankYouReviewScreen.kt:272)");
        }
        // The mask 5 is binary 101, which sets bits 0 and 2. The first and third null arguments
        // take their defaults, and bit 1 stays clear so the supplied UiState is used.
        ThankYouReviewScreenKt.ThankYouReviewSuccessContent(null,
                new ThankYouReviewViewModel.UiState(StringResourceIds.rating_low_title, StringResourceIds.rating_low_description, StringResourceIds.menu_submit, StringResourceIds.rating_write_your_comment_hint, DrawableResources2.review_confirmation, ThankYouReviewState.LOW),
                null,
                composer, 0, 5);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getThankYouSuccessLambda() {
        return thankYouSuccessLambda;
    }

    public final Function2<Composer, Integer, Unit> getThankYouLowLambda() {
        return thankYouLowLambda;
    }

    /**
     * The key -192643369 is the same one used in the success body's trace event, so the lambda and
     * its trace are tied to one group.
     */
    private static Function2<Composer, Integer, Unit> thankYouSuccessLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(
            -192643369,
            false,
            (Function2<Composer, Integer, Unit>) (c, i) -> thankYouSuccessContent(c, i)
    );

    /**
     * The key 2026444454 is the same one used in the low body's trace event. This keeps the
     * lambda's group distinct from the success lambda.
     */
    private static Function2<Composer, Integer, Unit> thankYouLowLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(
            2026444454,
            false,
            (Function2<Composer, Integer, Unit>) (c, i) -> thankYouLowContent(c, i)
    );

}
