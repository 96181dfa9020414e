/*
 * Produces the BrameViaScore from an Application, a PerformanceTrackingManager and a
 * ScreenPerformanceConfig, the last two matching the types that PerformanceTrackingManagerFactory
 * and ScreenPerformanceConfigFactory in this package return. The static provideBrameViaScore lets
 * a caller that already holds all three objects bypass the providers.
 */
package gr.bribenor.com.clickdelivery.di.module.observability;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import bramevia.BrameViaScore;
import app.analytics.ScreenPerformanceConfig;
import performance.PerformanceTrackingManager;

/**
 * Combines three providers into an BrameViaScore via ObservabilityModule. Nothing is stored, so
 * each get() resolves all three and calls the module again.
 */
public final class BrameViaScoreFactory implements Provider {
  private final Provider appProvider;

  private final Provider trackingManagerProvider;

  private final Provider configProvider;

  /**
   * The three providers must arrive in application, tracking manager, config order; a mix-up
   * compiles and fails only as a cast error in get().
   */
  private BrameViaScoreFactory(Provider appProvider,
      Provider trackingManagerProvider,
      Provider configProvider) {
    this.appProvider = appProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.configProvider = configProvider;
  }

  public static BrameViaScoreFactory create(Provider appProvider,
      Provider trackingManagerProvider,
      Provider configProvider) {
    return new BrameViaScoreFactory(appProvider, trackingManagerProvider, configProvider);
  }

  public static BrameViaScore provideBrameViaScore(Application app,
      PerformanceTrackingManager trackingManager, ScreenPerformanceConfig config) {
    // A null BrameViaScore from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        ObservabilityModule.INSTANCE.provideBrameViaScore(app, trackingManager, config));
  }

  @Override
  public BrameViaScore get() {
    // The arguments resolve left to right, application first, so a failing provider stops the
    // later ones from being asked.
    return provideBrameViaScore(
        (Application) appProvider.get(), (PerformanceTrackingManager) trackingManagerProvider.get(),
        (ScreenPerformanceConfig) configProvider.get());
  }
}
