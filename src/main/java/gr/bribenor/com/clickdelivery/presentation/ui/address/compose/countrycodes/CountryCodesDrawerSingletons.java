/*
 * Holds one prebuilt composable lambda that renders a single CountryCodeItem for a fixed sample
 * country code. The lambda is created once at class load and the getter returns that same
 * instance. When invoked, it unboxes the changed flags and asks the composer whether to run, and
 * if so draws the item between optional trace calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CountryCodesDrawerSingletons {
  public static final CountryCodesDrawerSingletons INSTANCE = new CountryCodesDrawerSingletons();

  /**
   * This key is also the first argument to ComposerKt.traceEventStart in countryCodeItemBody. Keep the two
   * values in step.
   */
  private static Function2 countryCodeItemLambda = ComposableLambdaKt.composableLambdaInstance(-779852829, false,
      (Function2) (composer, changed) -> invokeCountryCodeItem((Composer) composer, (Integer) changed));

  /**
   * Forwards to countryCodeItemBody once the lambda's Integer argument has been unboxed to int.
   */
  public static Unit invokeCountryCodeItem(Composer composer, int i) {
    return countryCodeItemBody(composer, i);
  }

   public final Function2 getCountryCodeItemLambda() {
        return countryCodeItemLambda;
    }

  private static final Unit countryCodeItemBody(Composer composer, int i) {
    // The body runs only when shouldExecute returns true. Whenever i & 3 equals 2, the first argument passed
    // is false.
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-779852829, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.ComposableSingletons$CountryCodesDrawerKt.lambda$-779852829.<anonymous> (CountryCodesDrawer.kt:175)");
      }
      // The sample DomainCountryCode takes "Greece", "+30" and false as its last three arguments,
      // and the two nulls after it leave those CountryCodeItem inputs unset.
      CountryCodesDrawerKt.CountryCodeItem(new DomainCountryCode("\ud83c\uddec\ud83c\uddf7", "Greece", "+30", false), null, null, composer, 0, 6);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
