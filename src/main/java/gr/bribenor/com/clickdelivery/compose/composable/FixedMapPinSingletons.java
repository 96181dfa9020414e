/*
 * Holds one shared composable lambda, created once when the class loads and returned unchanged by
 * the getter. When $composer.n(...) returns true, the body only makes the paired ComposerKt.U and
 * T calls, each guarded by ComposerKt.L(), and draws nothing of its own; otherwise it calls J.
 * Both branches return f0_2.a.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import m00.o_2;

import yz.f0_2;

public final class FixedMapPinSingletons {
   public static final FixedMapPinSingletons INSTANCE = new FixedMapPinSingletons();
   private static o_2 lambda$1946715971 = k_2.b(1946715971, false, (o_2) (composer, changed) -> lambda$1946715971$lambda$0((Composer) composer, (Integer) changed));

   private static f0_2 lambda$1946715971$lambda$0(Composer $composer, int $changed) {
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(1946715971, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$FixedMapPinKt.lambda$1946715971.<anonymous> (FixedMapPin.kt:26)");
         }

         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$1946715971$10_2_0_1726_efoodHmsRelease() {
      return lambda$1946715971;
   }
}
