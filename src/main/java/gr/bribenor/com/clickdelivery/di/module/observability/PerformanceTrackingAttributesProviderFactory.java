package gr.bribenor.com.clickdelivery.di.module.observability;

import android.app.Application;

import tracking.PerformanceTrackingAttributesProvider;

/**
 * Needs only the Application provider. Each get() resolves it and calls ObservabilityModule again,
 * so this class never keeps an attributes provider.
 */
public final class PerformanceTrackingAttributesProviderFactory
    implements pt.d_2 {
  private final pt.d_2 appProvider;

  private PerformanceTrackingAttributesProviderFactory(pt.d_2 appProvider) {
    this.appProvider = appProvider;
  }

  public static PerformanceTrackingAttributesProviderFactory create(
      pt.d_2 appProvider) {
    return new PerformanceTrackingAttributesProviderFactory(appProvider);
  }

  /**
   * Static so callers that already have an Application can skip the provider wrapper.
   */
  public static PerformanceTrackingAttributesProvider providePerformanceTrackingAttributesProvider(
      Application app) {
    return (PerformanceTrackingAttributesProvider) pt.c_2.d(
        ObservabilityModule.INSTANCE.providePerformanceTrackingAttributesProvider(app));
  }

  @Override
  public PerformanceTrackingAttributesProvider get() {
    return providePerformanceTrackingAttributesProvider((Application) appProvider.get());
  }
}
