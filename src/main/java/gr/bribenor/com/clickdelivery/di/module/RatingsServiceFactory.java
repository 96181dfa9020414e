/*
 * Builds the OrderRatingApi for Dagger: each get() pulls a Retrofit from the injected provider and
 * passes it to NetworkServiceModule.INSTANCE.provideRatingsService, whose result must not be null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.OrderRatingApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingsServiceFactory implements Provider {
  // Raw Provider whose value get() casts to Retrofit, so it must yield a Retrofit or a
  // ClassCastException follows.
  private final Provider retrofitProvider;

  private RatingsServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderRatingApi get() {
    return provideRatingsService((Retrofit) retrofitProvider.get());
  }

  public static RatingsServiceFactory create(Provider retrofitProvider) {
    return new RatingsServiceFactory(retrofitProvider);
  }

  public static OrderRatingApi provideRatingsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideRatingsService(retrofit));
  }
}
