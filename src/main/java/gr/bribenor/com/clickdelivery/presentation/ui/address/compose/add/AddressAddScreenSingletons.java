/*
 * Holds six prebuilt composable lambdas that render parts of the add-address screen with fixed
 * sample inputs. Each lambda is created once when the class loads and wraps an invoke method that
 * forwards to a private body. The getters hand out those same instances, so each lambda is one
 * stable object for every caller. Every body runs in the same order: ask the composer whether to
 * run and skip the group if not; otherwise open a trace section when tracing is on, call the
 * matching AddressAddScreenKt function, and close the trace section.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

import app.address.Address;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AddressAddScreenSingletons {
  /**
   * Callers share this instance, but the lambdas are static fields, so every getter returns the
   * same objects whichever instance is used.
   */
  public static final AddressAddScreenSingletons INSTANCE = new AddressAddScreenSingletons();

  /**
   * This key is also the first argument to ComposerKt.traceEventStart in the matching body. Change the two
   * together or they no longer agree.
   */
  private static Function2 collapsedContentLambda = ComposableLambdaKt.composableLambdaInstance(-721463722, false,
      (Function2) (composer, changed) -> invokeCollapsedContent((Composer) composer, (Integer) changed));

  /**
   * Like the other lambda fields, this one is created with tracking off (second argument false).
   * Its key is the same number its body later passes to traceEventStart.
   */
  private static Function2 expandedContentLambda = ComposableLambdaKt.composableLambdaInstance(986556710, false,
      (Function2) (composer, changed) -> invokeExpandedContent((Composer) composer, (Integer) changed));

  private static Function2 emptyAddressSuggestionLambda = ComposableLambdaKt.composableLambdaInstance(1358943847, false,
      (Function2) (composer, changed) -> invokeEmptyAddressSuggestion((Composer) composer, (Integer) changed));

  private static Function2 addressSuggestionWithStreetLambda = ComposableLambdaKt.composableLambdaInstance(-1953376937, false,
      (Function2) (composer, changed) -> invokeAddressSuggestionWithStreet((Composer) composer, (Integer) changed));

  private static Function2 addressAddScreenContentTrueLambda = ComposableLambdaKt.composableLambdaInstance(342820685, false,
      (Function2) (composer, changed) -> invokeAddressAddScreenContentTrue((Composer) composer, (Integer) changed));

  private static Function2 addressAddScreenContentFalseLambda = ComposableLambdaKt.composableLambdaInstance(-1622932517, false,
      (Function2) (composer, changed) -> invokeAddressAddScreenContentFalse((Composer) composer, (Integer) changed));

  /**
   * Each bridge method is called from its lambda after the changed flags are unboxed to int, and
   * only forwards to its private body.
   */
  public static Unit invokeEmptyAddressSuggestion(Composer composer, int i) {
    return emptyAddressSuggestionBody(composer, i);
  }

  public static Unit invokeCollapsedContent(Composer composer, int i) {
    return collapsedContentBody(composer, i);
  }

  public static Unit invokeExpandedContent(Composer composer, int i) {
    return expandedContentBody(composer, i);
  }

  public static Unit invokeAddressAddScreenContentFalse(Composer composer, int i) {
    return addressAddScreenContentFalseBody(composer, i);
  }

  public static Unit invokeAddressAddScreenContentTrue(Composer composer, int i) {
    return addressAddScreenContentTrueBody(composer, i);
  }

  public static Unit invokeAddressSuggestionWithStreet(Composer composer, int i) {
    return addressSuggestionWithStreetBody(composer, i);
  }

    /**
     * The getters return the static fields directly and never build a new lambda, so repeated
     * reads give the same reference.
     */
    public final Function2 getAddressAddScreenContentFalseLambda() {
        return addressAddScreenContentFalseLambda;
    }

    public final Function2 getAddressSuggestionWithStreetLambda() {
        return addressSuggestionWithStreetLambda;
    }

    public final Function2 getCollapsedContentLambda() {
        return collapsedContentLambda;
    }

    public final Function2 getEmptyAddressSuggestionLambda() {
        return emptyAddressSuggestionLambda;
    }

    public final Function2 getAddressAddScreenContentTrueLambda() {
        return addressAddScreenContentTrueLambda;
    }

    public final Function2 getExpandedContentLambda() {
        return expandedContentLambda;
    }

  private static final Unit emptyAddressSuggestionBody(Composer composer, int i) {
    // The first argument is false only when i & 3 equals 2. For example, i = 6 gives 2 and so
    // false, while i = 1 gives 1 and so true, with i & 1 = 1. On false, skipToGroupEnd keeps the
    // previously composed group instead of running the body.
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      // The start and end calls are each guarded by isTraceInProgress, so with tracing off neither
      // is made.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1358943847, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.ComposableSingletons$AddressAddScreenKt.lambda$1358943847.<anonymous> (AddressAddScreen.kt:468)");
      }
      // The sample Address has empty first, fifth and sixth arguments, which is the case that
      // addressSuggestionWithStreetBody fills with "Street" and "4".
      AddressAddScreenKt.AddressSuggestion(new Address("", "Area", "City", "Zip", "", ""), null, null, composer, 0, 6);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    // Every branch returns the shared Unit.INSTANCE.
    return Unit.INSTANCE;
  }

  private static final Unit collapsedContentBody(Composer composer, int i) {
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-721463722, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.ComposableSingletons$AddressAddScreenKt.lambda$-721463722.<anonymous> (AddressAddScreen.kt:451)");
      }
      // Renders CollapsedContent with null for all three arguments before the composer.
      AddressAddScreenKt.CollapsedContent(null, null, null, composer, 0, 7);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static final Unit expandedContentBody(Composer composer, int i) {
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(986556710, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.ComposableSingletons$AddressAddScreenKt.lambda$986556710.<anonymous> (AddressAddScreen.kt:460)");
      }
      // Eight null arguments come before the composer, so this sample supplies no expanded-content
      // inputs.
      AddressAddScreenKt.ExpandedContent(null, null, null, null, null, null, null, null, composer, 0, 255);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static final Unit addressAddScreenContentFalseBody(Composer composer, int i) {
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1622932517, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.ComposableSingletons$AddressAddScreenKt.lambda$-1622932517.<anonymous> (AddressAddScreen.kt:513)");
      }
      // Identical to addressAddScreenContentTrueBody except for the leading false. Both pass an
      // empty list, so the content is shown with no entries.
      AddressAddScreenKt.AddressAddScreenContent(false, CollectionsKt.emptyList(), null, null, null, null, null, null, null, null, null, composer, 54, 0, 2044);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static final Unit addressSuggestionWithStreetBody(Composer composer, int i) {
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1953376937, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.ComposableSingletons$AddressAddScreenKt.lambda$-1953376937.<anonymous> (AddressAddScreen.kt:485)");
      }
      // Same call as emptyAddressSuggestionBody, except that the fifth and sixth Address arguments
      // are "Street" and "4".
      AddressAddScreenKt.AddressSuggestion(new Address("", "Area", "City", "Zip", "Street", "4"), null, null, composer, 0, 6);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static final Unit addressAddScreenContentTrueBody(Composer composer, int i) {
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(342820685, i, -1, "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.ComposableSingletons$AddressAddScreenKt.lambda$342820685.<anonymous> (AddressAddScreen.kt:502)");
      }
      // The leading true is the only difference from the false variant, so keep the other
      // arguments in step between the two.
      AddressAddScreenKt.AddressAddScreenContent(true, CollectionsKt.emptyList(), null, null, null, null, null, null, null, null, null, composer, 54, 0, 2044);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
