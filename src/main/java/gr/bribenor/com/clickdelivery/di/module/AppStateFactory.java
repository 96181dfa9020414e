/*
 * Dagger provider that returns AppProvidersModule.provideAppState() on each get, throwing if it
 * yields null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.global.AppSession;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppStateFactory implements Provider<AppSession> {
  @Override
  public AppSession get() {
    return provideAppState();
  }

  public static AppStateFactory create() {
    return AppStateHolder.INSTANCE;
  }

  public static AppSession provideAppState() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideAppState());
  }

  /**
   * The holder class creates the one shared factory on the first create() call, and class
   * initialization makes that thread-safe.
   */
  private static final class AppStateHolder {
    static final AppStateFactory INSTANCE = new AppStateFactory();
  }
}
