package gr.bribenor.com.clickdelivery.di.module;

import coroutines.AppDispatcher;
import coroutines.AppScope;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationScopeFactory implements Provider<AppScope> {
  private final Provider<AppDispatcher> dispatcherProvider;

  private ApplicationScopeFactory(Provider<AppDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppScope get() {
    // Asks the dispatcher provider each time and builds a new scope on every get(). A null scope
    // from the module fails in checkNotNull.
    return provideApplicationScope(dispatcherProvider.get());
  }

  public static ApplicationScopeFactory create(Provider<AppDispatcher> dispatcherProvider) {
    return new ApplicationScopeFactory(dispatcherProvider);
  }

  public static AppScope provideApplicationScope(AppDispatcher dispatcher) {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideApplicationScope(dispatcher));
  }
}
