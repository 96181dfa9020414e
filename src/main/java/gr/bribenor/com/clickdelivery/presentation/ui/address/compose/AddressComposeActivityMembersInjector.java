/*
 * Sets the location helper and performance tracker fields of an AddressComposeActivity from two
 * providers.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;

import dagger.internal.Provider;

import app.tracing.TraceHandler;

public final class AddressComposeActivityMembersInjector implements MembersInjector {
  private final Provider locationHelperProvider;

  private final Provider performanceTrackerProvider;

  /**
   * Private, so instances come only from create. The providers are stored here and queried on
   * every injectMembers call, not at construction.
   */
  private AddressComposeActivityMembersInjector(Provider locationHelperProvider,
      Provider performanceTrackerProvider) {
    this.locationHelperProvider = locationHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static MembersInjector create(Provider locationHelperProvider,
      Provider performanceTrackerProvider) {
    return new AddressComposeActivityMembersInjector(locationHelperProvider, performanceTrackerProvider);
  }

  /**
   * Untyped entry point; the cast throws ClassCastException if given anything but an
   * AddressComposeActivity.
   */
  public void injectMembers(Object instance) {
    injectMembers((AddressComposeActivity) instance);
  }

  /**
   * Fetches one value from each provider and assigns them in order, location helper first.
   */
  public void injectMembers(AddressComposeActivity instance) {
    injectLocationHelper(instance, (LocationHelper2) locationHelperProvider.get());
    injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
  }

  /**
   * Static so a caller can set the field directly with a value it already holds.
   */
  public static void injectLocationHelper(AddressComposeActivity instance, LocationHelper2 locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPerformanceTracker(AddressComposeActivity instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }
}
