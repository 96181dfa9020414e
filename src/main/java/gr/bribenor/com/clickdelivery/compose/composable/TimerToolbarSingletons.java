/*
 * Provides one shared composable lambda, built once at class load, that shows TimerToolbar with a
 * title from item_replacement_selection_screen_title and a time-left text from jalnetec_time_left.
 * The getter hands back that same stored lambda each time. The body runs only when
 * $composer.n(...) returns true; otherwise it calls J.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.foundation.layout.b0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.StringResourceIds;

import i1.k_2;

import m00.o_2;

import modifier.m_2;

import app.compose.resources.f_2;

import ui.theme.Dimens;

import yz.f0_2;

public final class TimerToolbarSingletons {
   public static final TimerToolbarSingletons INSTANCE = new TimerToolbarSingletons();
   private static o_2 lambda$_1061134077 = k_2.b(-1061134077, false, (o_2) (composer, changed) -> lambda$_1061134077$lambda$0((Composer) composer, (Integer) changed));

   private static f0_2 lambda$_1061134077$lambda$0(Composer $composer, int $changed) {
      // With $changed equal to 2, ($changed & 3) is 2, so the first argument to n is false; with 1
      // it is 1 and the argument is true.
      if ($composer.n(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.L()) {
            ComposerKt.U(-1061134077, $changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$TimerToolbarKt.lambda$-1061134077.<anonymous> (TimerToolbar.kt:74)");
         }

         // The time-left text fills jalnetec_time_left with a fixed "00:59". The height comes from
         // Dimens.BannerDimens, so changing the banner size belongs in that dimension, not here.
         TimerToolbarKt.TimerToolbar(f_2.a(StringResourceIds.item_replacement_selection_screen_title, $composer, 0), f_2.b(StringResourceIds.jalnetec_time_left, new Object[]{"00:59"}, $composer, 0), b0_2.i(m_2.a_5, Dimens.BannerDimens.INSTANCE.getHeight_D9Ej5fM()), null, $composer, 384, 8);
         if (ComposerKt.L()) {
            ComposerKt.T();
         }
         return f0_2.a;
      } else {
         $composer.J();
         return f0_2.a;
      }
   }

   public final o_2 getLambda$_1061134077$10_2_0_1726_efoodHmsRelease() {
      return lambda$_1061134077;
   }
}
