/*
 * Hands out the ScreenPerformanceConfig from ObservabilityModule; having no dependencies, it
 * shares one factory instance and forwards get() to the static method.
 */
package gr.bribenor.com.clickdelivery.di.module.observability;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.analytics.ScreenPerformanceConfig;

public final class ScreenPerformanceConfigFactory implements Provider {
  public static ScreenPerformanceConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenPerformanceConfig provideScreenPerformanceConfig() {
    return Preconditions.checkNotNullFromProvides(
        ObservabilityModule.INSTANCE.provideScreenPerformanceConfig());
  }

  @Override
  public ScreenPerformanceConfig get() {
    return provideScreenPerformanceConfig();
  }

  /**
   * The JVM creates this instance once, when create() first touches the holder, and every later
   * create() returns that same object.
   */
  private static final class InstanceHolder {
    static final ScreenPerformanceConfigFactory INSTANCE =
        new ScreenPerformanceConfigFactory();
  }
}
