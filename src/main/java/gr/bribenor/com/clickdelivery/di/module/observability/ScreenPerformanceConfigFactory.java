package gr.bribenor.com.clickdelivery.di.module.observability;

import app.analytics.ScreenPerformanceConfig;

/**
 * Stateless, so create() returns one shared instance. Each get() still calls ObservabilityModule
 * for a config.
 */
public final class ScreenPerformanceConfigFactory implements pt.d_2 {
  public static ScreenPerformanceConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenPerformanceConfig provideScreenPerformanceConfig() {
    return (ScreenPerformanceConfig) pt.c_2.d(
        ObservabilityModule.INSTANCE.provideScreenPerformanceConfig());
  }

  @Override
  public ScreenPerformanceConfig get() {
    return provideScreenPerformanceConfig();
  }

  /**
   * Initialized once, on the first access through create(), under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    static final ScreenPerformanceConfigFactory INSTANCE =
        new ScreenPerformanceConfigFactory();
  }
}
