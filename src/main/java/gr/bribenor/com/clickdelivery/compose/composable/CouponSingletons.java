/*
 * Three static o_2 objects from k_2.b each call Coupon with a different set of arguments: all five
 * leading arguments null, a digit string as the second, or the Integer 2 as the fourth. Each
 * private body tests the composer with bits taken from changed, calls Coupon with its fixed
 * arguments and the composer, and returns f0_2.a on either branch. The public getters return the
 * fields unchanged, and their names carry the key, with "_" for a leading minus.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import yz.f0_2;

import m00.o_2;

// Preview content for Coupon, held as cached composable lambdas.
public final class CouponSingletons {
    public static final CouponSingletons INSTANCE = new CouponSingletons();
    private static o_2 lambda$917863460 = k_2.b(917863460, false,
            (o_2) (composer, changed) -> defaultCoupon((Composer) composer, (Integer) changed));
    private static o_2 lambda$n527016010 = k_2.b(-527016010, false,
            (o_2) (composer, changed) -> couponWithCode((Composer) composer, (Integer) changed));
    private static o_2 lambda$n1752469535 = k_2.b(-1752469535, false,
            (o_2) (composer, changed) -> couponWithNumericValue((Composer) composer, (Integer) changed));

    /**
     * When the composer check fails, only composer.J() runs and Coupon is not called at all.
     */
    private static f0_2 defaultCoupon(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(917863460, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CouponKt.lambda$917863460.<anonymous> (Coupon.kt:122)");
            }
            CouponKt.Coupon(null, null, null, null, null, composer, 0, 31);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    /**
     * The Integer 2 goes in the fourth argument, with 3072 and 23 as the trailing ints instead of
     * the 0 and 31 used by defaultCoupon.
     */
    private static f0_2 couponWithNumericValue(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-1752469535, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CouponKt.lambda$-1752469535.<anonymous> (Coupon.kt:139)");
            }
            CouponKt.Coupon(null, null, null, 2, null, composer, 3072, 23);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    /**
     * The code string is a Java string literal, so every run of this body passes the same String
     * instance.
     */
    private static f0_2 couponWithCode(Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-527016010, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CouponKt.lambda$-527016010.<anonymous> (Coupon.kt:131)");
            }
            CouponKt.Coupon(null, "123456789111313212123", null, null, null, composer, 48, 29);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return f0_2.a;
    }

    public final o_2 getLambda$_1752469535$10_2_0_1726_efoodHmsRelease() {
        return lambda$n1752469535;
    }

    public final o_2 getLambda$_527016010$10_2_0_1726_efoodHmsRelease() {
        return lambda$n527016010;
    }

    public final o_2 getLambda$917863460$10_2_0_1726_efoodHmsRelease() {
        return lambda$917863460;
    }
}
