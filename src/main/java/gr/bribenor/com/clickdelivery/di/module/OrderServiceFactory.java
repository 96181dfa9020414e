/*
 * Dagger provider that builds an OrderService from the injected Retrofit by way of
 * NetworkServiceModule, throwing if the result is null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;

import api.OrderService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OrderServiceFactory implements Provider<OrderService> {
  private final Provider<Retrofit> retrofitProvider;

  private OrderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    // Each get takes a Retrofit from the provider and asks the module anew; nothing is kept.
    return provideOrderServiceNew(retrofitProvider.get());
  }

  public static OrderServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new OrderServiceFactory(retrofitProvider);
  }

  public static OrderService provideOrderServiceNew(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideOrderServiceNew(retrofit));
  }
}
