/*
 * Supplies the RestaurantDiscoveryApi by handing a Retrofit from the injected provider to
 * NetworkServiceModule and refusing a null result.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.RestaurantDiscoveryApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Nothing is cached here. Each get() asks retrofitProvider for a Retrofit and then calls
 * NetworkServiceModule again.
 */
public final class SearchServiceFactory implements Provider<RestaurantDiscoveryApi> {
  /**
   * Resolved afresh on each get(); sharing of the Retrofit across calls is up to the provider's
   * own scoping.
   */
  private final Provider<Retrofit> retrofitProvider;

  private SearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestaurantDiscoveryApi get() {
    return provideSearchService(retrofitProvider.get());
  }

  public static SearchServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchServiceFactory(retrofitProvider);
  }

  public static RestaurantDiscoveryApi provideSearchService(Retrofit retrofit) {
    // A null from the module throws NullPointerException here, before any search call is made.
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideSearchService(retrofit));
  }
}
