/*
 * Four static o_2 objects from k_2.b call SettingsItem with the ic_about_lanquage drawable and
 * UserAccountMenuItem.CHANGE_LANGUAGE as the fourth argument. They differ only in title and
 * subtitle: a short title, a long title, a short title with a long subtitle, and both long. Each
 * body wraps its texts in new ViewTextString objects on every run, passes them with the composer,
 * and returns f0_2.a whether or not SettingsItem was called. Fields are initialized in declaration
 * order, which differs from the order of the methods, and each getter returns its own field.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString;
import gr.bribenor.com.clickdelivery.DrawableResources;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for SettingsItem, held as cached composable lambdas.
public final class SettingsItemSingletons {
    public static final SettingsItemSingletons INSTANCE = new SettingsItemSingletons();
    private static o_2 lambda$n770423229 = k_2.b(-770423229, false,
            (o_2) (composer, changed) -> languageItem((Composer) composer, (Integer) changed));
    /**
     * Each field's key reappears as the first argument to ComposerKt.U inside its body, for
     * example 1376049792 in longTitleItem.
     */
    private static o_2 lambda$1376049792 = k_2.b(1376049792, false,
            (o_2) (composer, changed) -> longTitleItem((Composer) composer, (Integer) changed));
    private static o_2 lambda$1492799333 = k_2.b(1492799333, false,
            (o_2) (composer, changed) -> longSubtitleItem((Composer) composer, (Integer) changed));
    private static o_2 lambda$792761745 = k_2.b(792761745, false,
            (o_2) (composer, changed) -> longTitleAndSubtitleItem((Composer) composer, (Integer) changed));

    private static f0_2 longTitleItem(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1376049792, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SettingsItemKt.lambda$1376049792.<anonymous> (SettingsItem.kt:103)");
            }
            // The title text describes the two-row truncation expected of it. The sixth argument
            // is null, and the trailing ints are 3120 and 112, the same as in languageItem.
            SettingsItemKt.SettingsItem(DrawableResources.ic_about_lanquage, null, new ViewTextString("A very large title that should expand in order to fill the maximum of two rows that it is given but should never pass that and should always truncate end"), UserAccountMenuItem.CHANGE_LANGUAGE, null, null, null, composer, 3120, 112);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    private static f0_2 longSubtitleItem(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1492799333, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SettingsItemKt.lambda$1492799333.<anonymous> (SettingsItem.kt:117)");
            }
            // The subtitle goes in the sixth argument, and the last int drops from 112 to 80
            // compared with the items that leave that argument null.
            SettingsItemKt.SettingsItem(DrawableResources.ic_about_lanquage, null, new ViewTextString("Language: English (EN)"), UserAccountMenuItem.CHANGE_LANGUAGE, null, new ViewTextString("a very large subtitle that should be truncated and not expand on two lines"), null, composer, 3120, 80);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    private static f0_2 longTitleAndSubtitleItem(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(792761745, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SettingsItemKt.lambda$792761745.<anonymous> (SettingsItem.kt:131)");
            }
            // Combines the long title of longTitleItem with the long subtitle of longSubtitleItem
            // and uses the same 3120 and 80 as longSubtitleItem.
            SettingsItemKt.SettingsItem(DrawableResources.ic_about_lanquage, null, new ViewTextString("A very large title that should expand in order to fill the maximum of two rows that it is given but should never pass that and should always truncate end"), UserAccountMenuItem.CHANGE_LANGUAGE, null, new ViewTextString("a very large subtitle that should be truncated and not expand on two lines"), null, composer, 3120, 80);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    /**
     * Same call as longTitleItem except for the short title. With changed = 2, the composer check
     * receives false and 0, and SettingsItem is not called.
     */
    private static f0_2 languageItem(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-770423229, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$SettingsItemKt.lambda$-770423229.<anonymous> (SettingsItem.kt:90)");
            }
            SettingsItemKt.SettingsItem(DrawableResources.ic_about_lanquage, null, new ViewTextString("Language: English (EN)"), UserAccountMenuItem.CHANGE_LANGUAGE, null, null, null, composer, 3120, 112);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_770423229$10_2_0_1726_efoodHmsRelease() {
        return lambda$n770423229;
    }

    public final o_2 getLambda$1376049792$10_2_0_1726_efoodHmsRelease() {
        return lambda$1376049792;
    }

    public final o_2 getLambda$1492799333$10_2_0_1726_efoodHmsRelease() {
        return lambda$1492799333;
    }

    public final o_2 getLambda$792761745$10_2_0_1726_efoodHmsRelease() {
        return lambda$792761745;
    }
}
