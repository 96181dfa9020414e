/*
 * Holds two shared composable lambdas, both built once at class load, that each show
 * PaymentMethodButton with the same literal label and a do-nothing click handler. The first passes
 * DrawableResources.ic_credit_card as the icon and the second passes null. The last int argument
 * also differs, 12 against 28. Each lambda keeps its own handler, taken from $composer.A() or
 * newly made when that equals Composer.a.a(). Each getter returns one of the two fields.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.DrawableResources;

import i1.k_2;

import kotlin.jvm.functions.Function0;

import m00.o_2;

import yz.f0_2;

public final class PaymentMethodButtonSingletons {
   public static final PaymentMethodButtonSingletons INSTANCE = new PaymentMethodButtonSingletons();
   private static o_2 lambda$442321808 = k_2.b(442321808, false, (o_2) (composer, changed) -> lambda$442321808$lambda$1((Composer) composer, (Integer) changed));
   private static o_2 lambda$638327630 = k_2.b(638327630, false, (o_2) (composer, changed) -> lambda$638327630$lambda$3((Composer) composer, (Integer) changed));

   private static f0_2 lambda$442321808$lambda$1(Composer $composer, int $changed) {
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(442321808, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$PaymentMethodButtonKt.lambda$442321808.<anonymous> (PaymentMethodButton.kt:96)");
         }

         // The label is a literal in the code rather than a looked-up string resource, so it
         // always appears as this fixed Greek text whatever the device locale.
         String text = "Προσθήκη κάρτας";
         int icon = DrawableResources.ic_credit_card;
         Object onClick;
         // A new no-op Function0 is made and handed to r only when A() returns the same object as
         // Composer.a.a(); otherwise the returned object serves as onClick.
         if ((onClick = $composer.A()) == Composer.a.a()) {
            onClick = (Function0)(new Function0() {
               public final f0_2 invoke() {
                  return f0_2.a;
               }
            });
            $composer.r(onClick);
         }

         PaymentMethodButtonKt.PaymentMethodButton(text, (Function0)onClick, null, null, icon, $composer, 54, 12);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   private static f0_2 lambda$638327630$lambda$3(Composer $composer, int $changed) {
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(638327630, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$PaymentMethodButtonKt.lambda$638327630.<anonymous> (PaymentMethodButton.kt:108)");
         }

         String text = "Προσθήκη κάρτας";
         Object onClick;
         if ((onClick = $composer.A()) == Composer.a.a()) {
            onClick = (Function0)(new Function0() {
               public final f0_2 invoke() {
                  return f0_2.a;
               }
            });
            $composer.r(onClick);
         }

         // Same call as in the first lambda, except that the icon argument is null and the last
         // int is 28 instead of 12.
         PaymentMethodButtonKt.PaymentMethodButton(text, (Function0)onClick, null, null, null, $composer, 54, 28);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$442321808$10_2_0_1726_efoodHmsRelease() {
      return lambda$442321808;
   }

   public final o_2 getLambda$638327630$10_2_0_1726_efoodHmsRelease() {
      return lambda$638327630;
   }
}
