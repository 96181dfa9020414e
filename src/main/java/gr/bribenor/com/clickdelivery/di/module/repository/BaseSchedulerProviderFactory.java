/*
 * Hands out a SchedulerProvider from AppRepositoryModule, which needs no inputs. The factory
 * therefore holds no state, and create() returns one shared instance.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.scheduler.SchedulerProvider;

public final class BaseSchedulerProviderFactory implements Provider<SchedulerProvider> {
  public static BaseSchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideBaseSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideBaseSchedulerProvider());
  }

  @Override
  public SchedulerProvider get() {
    return provideBaseSchedulerProvider();
  }

  /**
   * Loaded on first use in create(), so the JVM builds the shared factory lazily and once.
   */
  private static final class InstanceHolder {
    static final BaseSchedulerProviderFactory INSTANCE = new BaseSchedulerProviderFactory();
  }
}
