/*
 * Keeps one composable lambda, created when the class loads, whose body draws AddressShimmer with
 * a null first argument and fixed values. The getter hands out the same stored instance each time,
 * so callers share it instead of allocating a new lambda per composition.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddressShimmerComposableSingletons {
   public static final AddressShimmerComposableSingletons INSTANCE;
   private static Function2 addressShimmerLambda;

   static {
      INSTANCE = new AddressShimmerComposableSingletons();
      // The key given here matches the one used in traceEventStart below; the two must stay equal
      // so tracing reports this lambda.
      addressShimmerLambda = ComposableLambdaKt.composableLambdaInstance(1948600482, false,
            (Function2) (composer, changed) -> addressShimmerContent((Composer) composer, (Integer) changed));
   }

   private static final Unit addressShimmerContent(Composer composer, int changed) {
      // Skipping follows the composer's decision from the low two bits of changed, and tracing
      // calls run only while a trace is in progress, so ordinary runs pay just for the check.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1948600482, changed, -1, "gr.bribenor.com.clickdelivery.compose.composable.shimmer.ComposableSingletons$AddressShimmerKt.lambda$1948600482.<anonymous> (AddressShimmer.kt:96)");
         }

         AddressShimmerKt.AddressShimmer(null, 0, composer, 0, 3);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public final Function2 getLambda$1948600482$10_2_0_1726_efoodHmsRelease() {
      return addressShimmerLambda;
   }
}
