/*
 * Supplies one shared composable lambda that shows CloseButton with default arguments; it is built
 * once when the class loads and is handed out by the getter. The body emits the button only when
 * $composer.n(...) returns true, and calls J otherwise.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import m00.o_2;

import yz.f0_2;

public final class CloseButtonSingletons {
   public static final CloseButtonSingletons INSTANCE = new CloseButtonSingletons();
   private static o_2 lambda$_1560331026 = k_2.b(-1560331026, false, (o_2) (composer, changed) -> lambda$_1560331026$lambda$0((Composer) composer, (Integer) changed));

   private static f0_2 lambda$_1560331026$lambda$0(Composer $composer, int $changed) {
      // ($changed & 3) != 2 is false only when the low two bits are binary 10: a value of 2 or 6
      // gives false, and 0, 1 or 3 gives true.
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(-1560331026, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CloseButtonKt.lambda$-1560331026.<anonymous> (CloseButton.kt:50)");
         }

         CloseButtonKt.CloseButton(null, $composer, 0, 1);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$_1560331026$10_2_0_1726_efoodHmsRelease() {
      return lambda$_1560331026;
   }
}
