/*
 * Reads a dimension resource inside a composition and turns its pixel size into a
 * density-independent value by dividing by the current density.
 */
package app.compose.resources;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.k1_2;

import h3.h_2;

public abstract class DimensionResources {
    public static final float dimensionResource(int resId, Composer composer, int i) {
        if (ComposerKt.L()) {
            ComposerKt.U(804324951, i, -1, "androidx.compose.ui.res.dimensionResource (PrimitiveResources.android.kt:72)");
        }
        h3.d_2 density = (h3.d_2) composer.l(k1_2.e());
        // getDimension returns pixels, so dividing by the density converts them: 48 px at density
        // 3.0 gives 16, which h_2.f then wraps.
        float dimension = h_2.f(((Resources) composer.l(AndroidCompositionLocals_androidKt.j())).getDimension(resId) / density.getDensity());
        if (ComposerKt.L()) {
            ComposerKt.T();
        }
        return dimension;
    }
}
