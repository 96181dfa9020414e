/*
 * Holds two shared composable lambdas, each created once when the class loads and returned by its
 * own getter. The first emits nothing beyond the L-guarded U and T calls. The second shows
 * StaticToolbar titled with the about_title string, looked up through f_2.a with the same
 * composer, and passes true as its second argument. Both run their body only when $composer.n(...)
 * returns true, and call J otherwise.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.StringResourceIds;

import i1.k_2;

import m00.o_2;

import app.compose.resources.f_2;

import yz.f0_2;

public final class StaticToolbarSingletons {
   public static final StaticToolbarSingletons INSTANCE = new StaticToolbarSingletons();
   private static o_2 lambda$_1326817156 = k_2.b(-1326817156, false, (o_2) (composer, changed) -> lambda$_1326817156$lambda$0((Composer) composer, (Integer) changed));
   private static o_2 lambda$_712355823 = k_2.b(-712355823, false, (o_2) (composer, changed) -> lambda$_712355823$lambda$1((Composer) composer, (Integer) changed));

   private static f0_2 lambda$_1326817156$lambda$0(Composer $composer, int $changed) {
      // With $changed equal to 2 or 6, the first argument ($changed & 3) != 2 is false; with 0, 1
      // or 3 it is true.
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(-1326817156, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$StaticToolbarKt.lambda$-1326817156.<anonymous> (StaticToolbar.kt:34)");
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

   private static f0_2 lambda$_712355823$lambda$1(Composer $composer, int $changed) {
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(-712355823, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$StaticToolbarKt.lambda$-712355823.<anonymous> (StaticToolbar.kt:88)");
         }

         // The title is looked up from StringResourceIds.about_title each time the body runs
         // instead of being written as a literal; the remaining arguments are false, nulls and the
         // ints 48 and 60.
         StaticToolbarKt.StaticToolbar(f_2.a(StringResourceIds.about_title, $composer, 0), true, null, false, null, null, $composer, 48, 60);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$_1326817156$10_2_0_1726_efoodHmsRelease() {
      return lambda$_1326817156;
   }

   public final o_2 getLambda$_712355823$10_2_0_1726_efoodHmsRelease() {
      return lambda$_712355823;
   }
}
