package gr.bribenor.com.clickdelivery.di.module.observability;

import tracking.PerformanceTrackingAttributesProvider;
import tracking.PerformanceTrackingManager;

/**
 * Each get() first resolves the attributes provider and then calls ObservabilityModule for a
 * manager. Both steps repeat on every call, and nothing is kept.
 */
public final class PerformanceTrackingManagerFactory
    implements pt.d_2 {
  private final pt.d_2 attributesProvider;

  private PerformanceTrackingManagerFactory(
      pt.d_2 attributesProvider) {
    this.attributesProvider = attributesProvider;
  }

  public static PerformanceTrackingManagerFactory create(
      pt.d_2 attributesProvider) {
    return new PerformanceTrackingManagerFactory(attributesProvider);
  }

  /**
   * Can be called directly with a resolved attributes provider, without the provider field.
   */
  public static PerformanceTrackingManager providePerformanceTrackingManager(
      PerformanceTrackingAttributesProvider attributesProvider) {
    return (PerformanceTrackingManager) pt.c_2.d(
        ObservabilityModule.INSTANCE.providePerformanceTrackingManager(attributesProvider));
  }

  @Override
  public PerformanceTrackingManager get() {
    return providePerformanceTrackingManager(
        (PerformanceTrackingAttributesProvider) attributesProvider.get());
  }
}
