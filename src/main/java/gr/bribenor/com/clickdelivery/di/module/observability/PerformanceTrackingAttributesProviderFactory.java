/*
 * Builds a PerformanceTrackingAttributesProvider from the Application that the wrapped provider
 * returns, via ObservabilityModule, once per get(). Its output type is the input
 * PerformanceTrackingManagerFactory takes.
 */
package gr.bribenor.com.clickdelivery.di.module.observability;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import performance.PerformanceTrackingAttributesProvider;

public final class PerformanceTrackingAttributesProviderFactory
    implements Provider {
  private final Provider appProvider;

  private PerformanceTrackingAttributesProviderFactory(Provider appProvider) {
    this.appProvider = appProvider;
  }

  public static PerformanceTrackingAttributesProviderFactory create(
      Provider appProvider) {
    return new PerformanceTrackingAttributesProviderFactory(appProvider);
  }

  public static PerformanceTrackingAttributesProvider providePerformanceTrackingAttributesProvider(
      Application app) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null rather than
    // passing it on.
    return Preconditions.checkNotNullFromProvides(
        ObservabilityModule.INSTANCE.providePerformanceTrackingAttributesProvider(app));
  }

  @Override
  public PerformanceTrackingAttributesProvider get() {
    // The cast throws ClassCastException if the provider yields something other than an
    // Application.
    return providePerformanceTrackingAttributesProvider((Application) appProvider.get());
  }
}
