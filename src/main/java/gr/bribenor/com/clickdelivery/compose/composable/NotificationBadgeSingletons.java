/*
 * Offers one shared composable lambda, set up at class load, that shows NotificationBadge with the
 * fixed text "5". The getter returns that stored lambda each time.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.k_2;

import m00.o_2;

import yz.f0_2;

public final class NotificationBadgeSingletons {
   public static final NotificationBadgeSingletons INSTANCE = new NotificationBadgeSingletons();
   private static o_2 lambda$1304163697 = k_2.b(1304163697, false, (o_2) (composer, changed) -> lambda$1304163697$lambda$0((Composer) composer, (Integer) changed));

   private static f0_2 lambda$1304163697$lambda$0(Composer $composer, int $changed) {
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(1304163697, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$NotificationBadgeKt.lambda$1304163697.<anonymous> (NotificationBadge.kt:51)");
         }

         // The badge text is a hard-coded literal, so this badge always reads 5 whatever any data
         // holds; it is passed first, ahead of the null and int arguments.
         NotificationBadgeKt.NotificationBadge("5", null, 0, $composer, 6, 6);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$1304163697$10_2_0_1726_efoodHmsRelease() {
      return lambda$1304163697;
   }
}
