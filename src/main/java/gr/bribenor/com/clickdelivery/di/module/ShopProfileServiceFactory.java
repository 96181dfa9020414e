package gr.bribenor.com.clickdelivery.di.module;

import api.ShopApi;
import inject.Preconditions;
import app.provider.ValueProvider;
import retrofit2.Retrofit;

/**
 * No instance is held. Each get() resolves a Retrofit and calls NetworkModule again.
 */
public final class ShopProfileServiceFactory implements ValueProvider<ShopApi> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private ShopProfileServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopApi get() {
    return provideShopProfileService(retrofitProvider.get());
  }

  public static ShopProfileServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new ShopProfileServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNull stops a null from NetworkModule here rather than at the first call on ShopApi.
   */
  public static ShopApi provideShopProfileService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideShopProfileService(retrofit));
  }
}
