package gr.bribenor.com.clickdelivery.di.module;

import api.LoyaltyService;
import inject.Preconditions;
import app.provider.ValueProvider;
import retrofit2.Retrofit;

/**
 * Nothing is cached here. Each get() resolves a Retrofit and calls NetworkModule again.
 */
public final class LoyaltyServiceFactory implements ValueProvider<LoyaltyService> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private LoyaltyServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoyaltyService get() {
    return provideLoyaltyService(retrofitProvider.get());
  }

  public static LoyaltyServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new LoyaltyServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNull stops a null from NetworkModule here rather than at first use.
   */
  public static LoyaltyService provideLoyaltyService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLoyaltyService(retrofit));
  }
}
