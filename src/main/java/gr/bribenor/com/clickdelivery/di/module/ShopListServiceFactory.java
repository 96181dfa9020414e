package gr.bribenor.com.clickdelivery.di.module;

import api.ShopCatalogApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Each get() resolves a Retrofit from retrofitProvider and asks NetworkServiceModule again, because this
 * class holds no instance.
 */
public final class ShopListServiceFactory implements Provider<ShopCatalogApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ShopListServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopCatalogApi get() {
    return provideShopListService(retrofitProvider.get());
  }

  public static ShopListServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ShopListServiceFactory(retrofitProvider);
  }

  /**
   * A null from NetworkServiceModule is stopped by checkNotNull here, not at the first API call.
   */
  public static ShopCatalogApi provideShopListService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideShopListService(retrofit));
  }
}
