/*
 * Dagger provider that builds a CoroutineScope from AppProvidersModule, feeding it the dispatcher
 * taken from the injected provider and throwing if the module returns null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationScopeFactory implements Provider<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private ApplicationScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Nothing is cached here: each get reads the dispatcher provider again and asks the module for
    // a scope again.
    return provideApplicationScope(dispatcherProvider.get());
  }

  public static ApplicationScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ApplicationScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideApplicationScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideApplicationScope(dispatcher));
  }
}
