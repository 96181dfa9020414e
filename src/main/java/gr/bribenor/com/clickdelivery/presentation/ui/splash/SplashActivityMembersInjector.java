/*
 * Fills three fields of a SplashActivity from the providers passed to create(): the location
 * helper, the components delegate and the trace handler. injectMembers takes one value from each
 * provider in that order and assigns it through the matching static setter. Unlike the MVP
 * screens, none of the values goes through a base-class injector.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import app.tracing.TraceHandler;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LocationHelper2> locationHelperProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<TraceHandler> performanceTrackerProvider;

  private SplashActivityMembersInjector(
      Provider<LocationHelper2> locationHelperProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<TraceHandler> performanceTrackerProvider) {
    this.locationHelperProvider = locationHelperProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectLocationHelper(instance, locationHelperProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    // The TraceHandler value is stored in the activity field named performanceTracker.
    injectPerformanceTracker(instance, performanceTrackerProvider.get());
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LocationHelper2> locationHelperProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<TraceHandler> performanceTrackerProvider) {
    return new SplashActivityMembersInjector(locationHelperProvider, componentsDelegateProvider, performanceTrackerProvider);
  }

  public static void injectComponentsDelegate(SplashActivity instance,
      ComponentsDelegate componentsDelegate) {
    // Direct field assignment, which relies on this class sharing the activity's package.
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectLocationHelper(SplashActivity instance,
      LocationHelper2 locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPerformanceTracker(SplashActivity instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }
}
