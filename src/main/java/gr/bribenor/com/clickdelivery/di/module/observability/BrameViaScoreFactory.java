package gr.bribenor.com.clickdelivery.di.module.observability;

import android.app.Application;

import bramevia.BrameViaScore;
import app.analytics.ScreenPerformanceConfig;
import tracking.PerformanceTrackingManager;

/**
 * Combines three providers into an BrameViaScore via ObservabilityModule. Nothing is stored, so
 * each get() resolves all three and calls the module again.
 */
public final class BrameViaScoreFactory implements pt.d_2 {
  private final pt.d_2 appProvider;

  private final pt.d_2 trackingManagerProvider;

  private final pt.d_2 configProvider;

  private BrameViaScoreFactory(pt.d_2 appProvider,
      pt.d_2 trackingManagerProvider,
      pt.d_2 configProvider) {
    this.appProvider = appProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.configProvider = configProvider;
  }

  /**
   * Argument order must be app, tracking manager, config. Swapped providers compile but fail with
   * ClassCastException in get().
   */
  public static BrameViaScoreFactory create(pt.d_2 appProvider,
      pt.d_2 trackingManagerProvider,
      pt.d_2 configProvider) {
    return new BrameViaScoreFactory(appProvider, trackingManagerProvider, configProvider);
  }

  public static BrameViaScore provideBrameViaScore(Application app,
      PerformanceTrackingManager trackingManager, ScreenPerformanceConfig config) {
    return (BrameViaScore) pt.c_2.d(
        ObservabilityModule.INSTANCE.provideBrameViaScore(app, trackingManager, config));
  }

  @Override
  public BrameViaScore get() {
    return provideBrameViaScore(
        (Application) appProvider.get(), (PerformanceTrackingManager) trackingManagerProvider.get(),
        (ScreenPerformanceConfig) configProvider.get());
  }
}
