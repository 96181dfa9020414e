/*
 * Draws a divider by resolving three parameters (a Modifier, a float thickness and a long value)
 * and passing them to r_2.a inside a Compose restart group. Bits 1, 2 and 4 of i2 mark the
 * parameters the caller left out; they then get Modifier.Companion, the Dimens divider size, and a
 * value read through the composer. Change flags are collected for each parameter so that the body
 * can be skipped when nothing changed. A restart lambda then calls the same method again with the
 * resolved values.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ui.theme.Dimens;

import y0.r_2;
import y0.w_2;

public abstract class DividerKt {
    public static final void Divider_9IZ8Weo(Modifier modifier, float f, long j, Composer composer, int i, int i2) {
        int i3;
        int i4;
        Modifier modifier2;
        float f2;
        long j2;
        Composer $composer;
        Composer $composer2 = composer.startRestartGroup(2010904266);
        // Collect the change flags of each parameter
        if ((i2 & 1) != 0) {
            // Each parameter has a flag field above bit 0. For the first parameter, 6 marks it
            // static because it was defaulted, 4 marks it changed and 2 unchanged; the next two
            // use 48/32/16 and 384/256/128.
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | ($composer2.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= $composer2.changed(f) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            if ((i2 & 4) == 0 && $composer2.changed(j)) {
                i4 = 256;
            } else {
                i4 = 128;
            }
            i3 |= i4;
        }
        // The mask 147 keeps bit 0 and the low bit of each parameter. The result is 146 only when
        // every parameter is unchanged or static and no forced run was asked for. With all three
        // defaulted, i3 is 6|48|128 = 182, and 182 & 147 = 146.
        if (!$composer2.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            $composer2.skipToGroupEnd();
            j2 = j;
            $composer = $composer2;
            f2 = f;
            modifier2 = modifier;
        } else {
            $composer2.startDefaults();
            // Apply default values for the parameters that were left out
            if ((i & 1) == 0 || $composer2.getDefaultsInvalid()) {
                if ((i2 & 1) != 0) {
                    modifier = Modifier.Companion;
                }
                if ((i2 & 2) != 0) {
                    f = Dimens.INSTANCE.getDivider_D9Ej5fM();
                }
                if ((i2 & 4) != 0) {
                    j = w_2.a.a($composer2, w_2.b).u();
                    // Clearing bits 7 to 9 (mask 896) drops the third parameter's flags, because
                    // its value now comes from the default and not from the caller.
                    i3 &= -897;
                }
                modifier2 = modifier;
                f2 = f;
                j2 = j;
            } else {
                // A forced rerun whose defaults are still valid keeps the arguments as passed,
                // which on a restart are the values resolved before.
                $composer2.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
                modifier2 = modifier;
                f2 = f;
                j2 = j;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2010904266, i3, -1, "gr.bribenor.com.clickdelivery.compose.composable.Divider (Divider.kt:15)");
            }
            $composer = $composer2;
            // The mask 1022 passes bits 1 to 9 on and drops bit 0.
            r_2.a(modifier2, f2, j2, $composer, i3 & 1022, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            float f3 = f2;
            long j3 = j2;
            // The lambda captures the resolved values. invokeDivider sets bit 0 through
            // updateChangedFlags(i | 1) so that the rerun is forced.
            endRestartGroup.updateScope((composer2, changed) -> {
                return invokeDivider(modifier3, f3, j3, i, i2, (Composer) composer2, changed);
            });
        }
    }

    private static final Unit invokeDivider(Modifier modifier, float f, long j, int i, int i2, Composer $composer, int $changed) {
        Divider_9IZ8Weo(modifier, f, j, $composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
