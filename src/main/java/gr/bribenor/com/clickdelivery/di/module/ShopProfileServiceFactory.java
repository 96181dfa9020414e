package gr.bribenor.com.clickdelivery.di.module;

import api.ShopApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * No instance is held. Each get() resolves a Retrofit and calls NetworkServiceModule again.
 */
public final class ShopProfileServiceFactory implements Provider<ShopApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ShopProfileServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopApi get() {
    return provideShopProfileService(retrofitProvider.get());
  }

  public static ShopProfileServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ShopProfileServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNull stops a null from NetworkServiceModule here rather than at the first call on ShopApi.
   */
  public static ShopApi provideShopProfileService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideShopProfileService(retrofit));
  }
}
