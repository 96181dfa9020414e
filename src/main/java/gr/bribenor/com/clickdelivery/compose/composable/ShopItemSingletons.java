/*
 * Two static o_2 objects from k_2.b call ShopItemKt.PreviewShopItem, one with a BadgeModel titled
 * "Badge title" and one with null in its place. Each body follows the same guarded path: the
 * composer test on the bits of changed, the U/T pair when ComposerKt.L() is true, and composer.J()
 * on the other branch. The getters only hand back the fields.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.badge.BadgeModel;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for ShopItem, held as cached composable lambdas.
public final class ShopItemSingletons {
    public static final ShopItemSingletons INSTANCE = new ShopItemSingletons();
    private static o_2 lambda$567002592 = k_2.b(567002592, false,
            (o_2) (composer, changed) -> shopItemWithBadge((Composer) composer, (Integer) changed));
    private static o_2 lambda$n208605283 = k_2.b(-208605283, false,
            (o_2) (composer, changed) -> shopItemWithoutBadge((Composer) composer, (Integer) changed));

    private static f0_2 shopItemWithBadge(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(567002592, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ShopItemKt.lambda$567002592.<anonymous> (ShopItem.kt:130)");
            }
            // A new BadgeModel is built on every run of this body, and its constructor receives
            // the title, five nulls, 62 and a trailing null.
            ShopItemKt.PreviewShopItem(new BadgeModel("Badge title", null, null, null, null, null, 62, null), composer, 0, 0);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    private static f0_2 shopItemWithoutBadge(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-208605283, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$ShopItemKt.lambda$-208605283.<anonymous> (ShopItem.kt:140)");
            }
            // Passing null instead of a badge comes with a last int of 1 rather than 0.
            ShopItemKt.PreviewShopItem(null, composer, 0, 1);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_208605283$10_2_0_1726_efoodHmsRelease() {
        return lambda$n208605283;
    }

    public final o_2 getLambda$567002592$10_2_0_1726_efoodHmsRelease() {
        return lambda$567002592;
    }
}
