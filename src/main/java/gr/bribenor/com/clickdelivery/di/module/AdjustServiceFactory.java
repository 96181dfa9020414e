/*
 * Supplies the AdjustThirdPartySharingApi by passing a Retrofit from the injected provider to
 * NetworkServiceModule and rejecting a null result.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.AdjustThirdPartySharingApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * No instance is held here. Each get() resolves a Retrofit and calls NetworkServiceModule again.
 */
public final class AdjustServiceFactory implements Provider<AdjustThirdPartySharingApi> {
  /**
   * Resolved on every get(), so whether repeated calls share one Retrofit depends only on how this
   * provider is scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  private AdjustServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdjustThirdPartySharingApi get() {
    return provideAdjustService(retrofitProvider.get());
  }

  public static AdjustServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AdjustServiceFactory(retrofitProvider);
  }

  public static AdjustThirdPartySharingApi provideAdjustService(Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here rather than at the first API
    // call.
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideAdjustService(retrofit));
  }
}
