/*
 * Offers one shared composable lambda, created when the class loads, that renders MapTooltip with
 * null and zero arguments. The getter returns that same stored instance on every call.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import m00.o_2;

import yz.f0_2;

public final class MapTooltipSingletons {
   public static final MapTooltipSingletons INSTANCE = new MapTooltipSingletons();
   private static o_2 lambda$1262862945 = k_2.b(1262862945, false, (o_2) (composer, changed) -> lambda$1262862945$lambda$0((Composer) composer, (Integer) changed));

   private static f0_2 lambda$1262862945$lambda$0(Composer $composer, int $changed) {
      // The MapTooltip call and the U/T pair run only when n(...) is true; on false only J runs
      // and MapTooltip is not called.
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(1262862945, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$MapTooltipKt.lambda$1262862945.<anonymous> (MapTooltip.kt:65)");
         }

         MapTooltipKt.MapTooltip(null, 0, 0, $composer, 0, 7);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$1262862945$10_2_0_1726_efoodHmsRelease() {
      return lambda$1262862945;
   }
}
