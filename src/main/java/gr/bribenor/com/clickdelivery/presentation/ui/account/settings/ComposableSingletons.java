/*
 * Holds one shared Compose lambda that renders SettingsComposeScreen with every argument left
 * null. The lambda is built once in the static initializer under a fixed integer key and is handed
 * out through getComposableLambda. Each time it is invoked it forwards to renderSettingsScreen,
 * which draws the screen inside optional trace events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Created once in the static block; every caller of getComposableLambda gets this same
     * instance.
     */
    private static Function2 composableLambda;
    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-831750668,
                false, (Function2<Composer, Integer, Unit>) (composer, changed) -> invokeComposableLambda(composer, changed));
    }

    public static Unit invokeComposableLambda(Composer composer, int changed) {
        return renderSettingsScreen(composer, changed);
    }

    private static Unit renderSettingsScreen(Composer composer, int changed) {
        // Skips the content when nothing has changed since the last composition
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The start and end trace events bracket only the screen call and run only while a
            // trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-831750668, changed, -1,
                        "gr.bribenor.com.clickdelivery.presentation.ui.account.settings.ComposableSingletons$SettingsComposeScreenKt.lambda$-831750668.<anonymous> (SettingsComposeScreen.kt:42)");
            }

            SettingsComposeScreenKt.SettingsComposeScreen(null, null, null, null, composer, 0, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
