/*
 * Keeps three composable lambdas in static fields, so each is wrapped by
 * ComposableLambdaKt.composableLambdaInstance once, when the class is initialised, and is then
 * reached through its getter. Each lambda forwards to a static singleton method. That method first
 * asks the composer whether it must run and skips to the group end if not. Otherwise it brackets
 * one call into FavoriteShopsComposeScreenKt between trace start and end events. The three calls
 * draw a header, the favourites content holding a generic error, and the empty content with the
 * no-results string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.StringResourceIds;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FavoriteShopsComposableSingletons {
    public static final FavoriteShopsComposableSingletons INSTANCE = new FavoriteShopsComposableSingletons();

    /**
     * The key passed to ComposableLambdaKt.composableLambdaInstance matches the number in the field name, the method name and the trace
     * call, so change all of them together.
     */
    private static Function2 lambda2139885331 = ComposableLambdaKt.composableLambdaInstance(2139885331, false,
            (Function2) (composer, changed) -> FavoriteShopsComposableSingletons.singleton2139885331((Composer) composer, (Integer) changed));
    public final Function2 getLambda$2139885331$10_2_0_1726_efoodHmsRelease() {
        return this.lambda2139885331;
    }

    private static Function2 lambda1834815379 = ComposableLambdaKt.composableLambdaInstance(1834815379, false,
            (Function2) (composer, changed) -> FavoriteShopsComposableSingletons.singleton1834815379((Composer) composer, (Integer) changed));

    private static Function2 lambda559295786 = ComposableLambdaKt.composableLambdaInstance(559295786, false,
            (Function2) (composer, changed) -> FavoriteShopsComposableSingletons.singleton559295786((Composer) composer, (Integer) changed));
    public final Function2 getLambda$1834815379$10_2_0_1726_efoodHmsRelease() {
        return this.lambda1834815379;
    }

    public final Function2 getLambda$559295786$10_2_0_1726_efoodHmsRelease() {
        return this.lambda559295786;
    }

    static Unit singleton2139885331(Composer composer, int changed) {
        // If composer.shouldExecute returns false, the body is bypassed and nothing is drawn.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // skipToGroupEnd lets the composer move past this lambda's group and keep what it
            // already holds for it, instead of running the body.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // U and T are guarded by the same ComposerKt.isTraceInProgress() check, so every opened trace section gets
        // closed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2139885331, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.ComposableSingletons$FavoriteShopsComposeScreenKt.lambda$2139885331.<anonymous> (FavoriteShopsComposeScreen.kt:181)");
        }
        FavoriteShopsComposeScreenKt.Header(true, null, composer, 6, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit singleton1834815379(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1834815379, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.ComposableSingletons$FavoriteShopsComposeScreenKt.lambda$1834815379.<anonymous> (FavoriteShopsComposeScreen.kt:270)");
        }
        // The FavoritesUiState is built with false and FavoriteError.GenericError's UI error, so
        // FavoriteShopsContent receives a state holding the generic error; each of its other
        // parameters is passed as null.
        FavoriteShopsComposeScreenKt.FavoriteShopsContent(new gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesUiState(false, gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteError.GenericError.INSTANCE.getUiError(), null, 5, null), null, null, null, null, null, null, null, composer, 0, 254);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit singleton559295786(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(559295786, changed, -1, "gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.ComposableSingletons$FavoriteShopsComposeScreenKt.lambda$559295786.<anonymous> (FavoriteShopsComposeScreen.kt:262)");
        }
        // EmptyContent gets null and the user_favorite_no_results id from StringResourceIds; to
        // change which empty message this lambda shows, change that id here.
        FavoriteShopsComposeScreenKt.EmptyContent(null, StringResourceIds.user_favorite_no_results, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
