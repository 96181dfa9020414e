package gr.bribenor.com.clickdelivery.di.module;

import coroutines.AppDispatcher;
import coroutines.AppScope;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;

public final class ApplicationScopeFactory implements ValueProvider<AppScope> {
  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private ApplicationScopeFactory(ValueProvider<AppDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppScope get() {
    // Asks the dispatcher provider each time and builds a new scope on every get(). A null scope
    // from the module fails in checkNotNull.
    return provideApplicationScope(dispatcherProvider.get());
  }

  public static ApplicationScopeFactory create(ValueProvider<AppDispatcher> dispatcherProvider) {
    return new ApplicationScopeFactory(dispatcherProvider);
  }

  public static AppScope provideApplicationScope(AppDispatcher dispatcher) {
    return ProviderChecks.checkNotNull(AppProvidersModule.INSTANCE.provideApplicationScope(dispatcher));
  }
}
