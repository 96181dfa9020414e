package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import dt.a_2;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper;

import app.provider.d_2;

import app.tracing.TraceHandler;

/**
 * Assigns fields directly, so locationHelper and performanceTracker on the activity must not be
 * private.
 */
public final class AddressComposeActivityMembersInjector implements a_2 {
  private final d_2 locationHelperProvider;

  private final d_2 performanceTrackerProvider;

  private AddressComposeActivityMembersInjector(d_2 locationHelperProvider,
      d_2 performanceTrackerProvider) {
    this.locationHelperProvider = locationHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static a_2 create(d_2 locationHelperProvider,
      d_2 performanceTrackerProvider) {
    return new AddressComposeActivityMembersInjector(locationHelperProvider, performanceTrackerProvider);
  }

  /**
   * Untyped entry point; passing anything but an AddressComposeActivity throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((AddressComposeActivity) instance);
  }

  /**
   * Each provider's get() runs on every injection, and its result is cast to the field type, so a
   * mismatched binding fails here.
   */
  public void injectMembers(AddressComposeActivity instance) {
    injectLocationHelper(instance, (LocationHelper) locationHelperProvider.get());
    injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
  }

  public static void injectLocationHelper(AddressComposeActivity instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPerformanceTracker(AddressComposeActivity instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }
}
