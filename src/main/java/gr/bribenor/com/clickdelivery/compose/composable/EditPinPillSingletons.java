/*
 * Provides one shared composable lambda, built once at class load, that shows EditPinPill with a
 * click handler that does nothing. The handler comes from $composer.A(). Only when that result
 * equals Composer.a.a() is a new no-op Function0 made and passed to r; otherwise the object A()
 * returned is used as it is.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import kotlin.jvm.functions.Function0;

import m00.o_2;

import yz.f0_2;

public final class EditPinPillSingletons {
   public static final EditPinPillSingletons INSTANCE = new EditPinPillSingletons();
   private static o_2 lambda$350105649 = k_2.b(350105649, false, (o_2) (composer, changed) -> lambda$350105649$lambda$0((Composer) composer, (Integer) changed));

   private static f0_2 lambda$350105649$lambda$0(Composer $composer, int $changed) {
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(350105649, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$EditPinPillKt.lambda$350105649.<anonymous> (EditPinPill.kt:67)");
         }

         Object onClick;
         // The reference comparison with Composer.a.a() decides between making a handler and
         // reusing the returned object, and both paths leave onClick holding a Function0.
         if ((onClick = $composer.A()) == Composer.a.a()) {
            onClick = (Function0)(new Function0() {
               public final f0_2 invoke() {
                  return f0_2.a;
               }
            });
            $composer.r(onClick);
         }

         EditPinPillKt.EditPinPill((Function0)onClick, null, 0, $composer, 6, 6);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$350105649$10_2_0_1726_efoodHmsRelease() {
      return lambda$350105649;
   }
}
