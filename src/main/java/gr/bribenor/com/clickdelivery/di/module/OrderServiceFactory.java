package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;

import api.OrderService;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Builds an OrderService from the Retrofit provider on every get() and caches nothing. A null from
 * the module fails in checkNotNull.
 */
public final class OrderServiceFactory implements ValueProvider<OrderService> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private OrderServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    return provideOrderServiceNew(retrofitProvider.get());
  }

  public static OrderServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new OrderServiceFactory(retrofitProvider);
  }

  public static OrderService provideOrderServiceNew(Retrofit retrofit) {
    return ProviderChecks.checkNotNull(NetworkModule.INSTANCE.provideOrderServiceNew(retrofit));
  }
}
