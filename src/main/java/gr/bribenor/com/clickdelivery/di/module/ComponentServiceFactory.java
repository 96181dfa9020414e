/*
 * Supplies a ComponentService by passing a Retrofit from the injected provider to
 * NetworkServiceModule and rejecting null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.ComponentService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Nothing is cached here. Each get() resolves a Retrofit from the provider and calls NetworkServiceModule
 * again.
 */
public final class ComponentServiceFactory implements Provider<ComponentService> {
  /**
   * Asked on every get(), so the Retrofit used can differ between calls unless the provider itself
   * returns one shared instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  private ComponentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ComponentService get() {
    return provideComponentService(retrofitProvider.get());
  }

  public static ComponentServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ComponentServiceFactory(retrofitProvider);
  }

  public static ComponentService provideComponentService(Retrofit retrofit) {
    // A null service from the module throws NullPointerException here, before any caller can use
    // it.
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideComponentService(retrofit));
  }
}
