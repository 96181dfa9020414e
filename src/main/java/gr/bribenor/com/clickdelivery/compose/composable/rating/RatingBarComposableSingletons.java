/*
 * Holds one composable lambda, built once when the class loads, whose body draws RatingBar with
 * fixed arguments and the current composer. The getter returns that same stored instance to every
 * caller, so it is not rebuilt on each recomposition.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingBarComposableSingletons {
   public static final RatingBarComposableSingletons INSTANCE;
   private static Function2 ratingBarLambda;

   static {
      INSTANCE = new RatingBarComposableSingletons();
      // The integer key passed here is the same one passed to traceEventStart below, so the lambda
      // and its trace event stay matched; change both together.
      ratingBarLambda = ComposableLambdaKt.composableLambdaInstance(-1385894944, false,
            (Function2) (composer, changed) -> ratingBarContent((Composer) composer, (Integer) changed));
   }

   private static final Unit ratingBarContent(Composer composer, int changed) {
      // The composer decides from the low two bits of changed whether the body must run; when it
      // declines, skipToGroupEnd must still be called so the composer's position in the current
      // group stays consistent.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1385894944, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.rating.ComposableSingletons$RatingBarKt.lambda$-1385894944.<anonymous> (RatingBar.kt:178)");
         }

         RatingBarKt.RatingBar(null, 5, 0, null, composer, 432, 9);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public final Function2 getLambda$_1385894944$10_2_0_1726_efoodHmsRelease() {
      return ratingBarLambda;
   }
}
