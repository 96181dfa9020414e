/*
 * Converts a dp value to whole pixels inside a composable. It reads the density from the current
 * composition and rounds the result.
 */
package gr.bribenor.com.clickdelivery.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.k1_2;
import math.DimensionMath;
import unit.PixelDensity;

public abstract class ComposeExtensionsKt {
    // Converts a dp value to whole pixels using the density of the current composition.
    public static final int toPx_8Feqmps(float dp, Composer composer, int changed) {
        // The start and end trace calls run only while a composition trace is active, and they
        // must stay paired so the event closes before returning.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-202210040, changed, -1, "gr.bribenor.com.clickdelivery.utils.toPx (ComposeExtensions.kt:8)");
        }
        int px = DimensionMath.roundToInt(((PixelDensity) composer.consume(k1_2.e())).toPx(dp));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return px;
    }
}
