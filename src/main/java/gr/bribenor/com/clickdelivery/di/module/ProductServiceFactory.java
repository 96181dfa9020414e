package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;

import api.ProductService;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;

public final class ProductServiceFactory implements ValueProvider<ProductService> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private ProductServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductService get() {
    return provideProductService(retrofitProvider.get());
  }

  public static ProductServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new ProductServiceFactory(retrofitProvider);
  }

  public static ProductService provideProductService(Retrofit retrofit) {
    return ProviderChecks.checkNotNull(NetworkModule.INSTANCE.provideProductService(retrofit));
  }
}
