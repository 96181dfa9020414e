/*
 * Dagger provider creating a ProductService from the injected Retrofit via NetworkServiceModule; a
 * null result from the module throws instead of being returned.
 */
package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;

import api.ProductService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductServiceFactory implements Provider<ProductService> {
  private final Provider<Retrofit> retrofitProvider;

  private ProductServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductService get() {
    return provideProductService(retrofitProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike AppStateFactory's shared instance; the Retrofit
   * provider is stored unchanged for later get calls.
   */
  public static ProductServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProductServiceFactory(retrofitProvider);
  }

  public static ProductService provideProductService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideProductService(retrofit));
  }
}
