/*
 * Builds a PerformanceTrackingManager from a PerformanceTrackingAttributesProvider read through
 * the wrapped provider on each get(). The manager in turn matches one of the three inputs
 * BrameViaScoreFactory takes, making this the middle step between the attributes and the score.
 */
package gr.bribenor.com.clickdelivery.di.module.observability;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import performance.PerformanceTrackingAttributesProvider;
import performance.PerformanceTrackingManager;

public final class PerformanceTrackingManagerFactory
    implements Provider {
  private final Provider attributesProvider;

  private PerformanceTrackingManagerFactory(
      Provider attributesProvider) {
    this.attributesProvider = attributesProvider;
  }

  public static PerformanceTrackingManagerFactory create(
      Provider attributesProvider) {
    return new PerformanceTrackingManagerFactory(attributesProvider);
  }

  public static PerformanceTrackingManager providePerformanceTrackingManager(
      PerformanceTrackingAttributesProvider attributesProvider) {
    // A null manager from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        ObservabilityModule.INSTANCE.providePerformanceTrackingManager(attributesProvider));
  }

  @Override
  public PerformanceTrackingManager get() {
    // The attributes object is fetched anew on every call; the factory stores neither it nor the
    // manager.
    return providePerformanceTrackingManager(
        (PerformanceTrackingAttributesProvider) attributesProvider.get());
  }
}
