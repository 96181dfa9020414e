/*
 * Reads string resources inside a composition, with or without format arguments, from the
 * Resources object taken from the composer. The ComposerKt.U/T pair runs only when ComposerKt.L()
 * is true.
 */
package app.compose.resources;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Arrays;

public abstract class StringResources {
    public static final String stringResource(int resId, Composer composer, int i) {
        if (ComposerKt.L()) {
            ComposerKt.U(1223887937, i, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:33)");
        }
        // An unknown resId makes getString throw Resources.NotFoundException.
        String string = ((Resources) composer.l(AndroidCompositionLocals_androidKt.j())).getString(resId);
        if (ComposerKt.L()) {
            ComposerKt.T();
        }
        return string;
    }

    public static final String stringResourceWithArgs(int resId, Object[] args, Composer composer, int i) {
        if (ComposerKt.L()) {
            ComposerKt.U(2071230100, i, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:46)");
        }
        Object resources = composer.l(AndroidCompositionLocals_androidKt.j());
        // Formats against a copy of args, so the caller's array is not passed through. A null args
        // fails at args.length with a NullPointerException.
        Object[] formatArgs = Arrays.copyOf(args, args.length);
        String string = ((Resources) resources).getString(resId, formatArgs);
        if (ComposerKt.L()) {
            ComposerKt.T();
        }
        return string;
    }
}
