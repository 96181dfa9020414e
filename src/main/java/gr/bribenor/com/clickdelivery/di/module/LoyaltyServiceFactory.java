package gr.bribenor.com.clickdelivery.di.module;

import api.LoyaltyService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Nothing is cached here. Each get() resolves a Retrofit and calls NetworkServiceModule again.
 */
public final class LoyaltyServiceFactory implements Provider<LoyaltyService> {
  private final Provider<Retrofit> retrofitProvider;

  private LoyaltyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoyaltyService get() {
    return provideLoyaltyService(retrofitProvider.get());
  }

  public static LoyaltyServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new LoyaltyServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNull stops a null from NetworkServiceModule here rather than at first use.
   */
  public static LoyaltyService provideLoyaltyService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideLoyaltyService(retrofit));
  }
}
