package gr.bribenor.com.clickdelivery.di.module;

import api.OrderRatingApi;
import app.provider.c_2;
import app.provider.d_2;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingsServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  // Keeps the provider rather than its value, so Retrofit is resolved at each get.
  private RatingsServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderRatingApi get() {
    return provideRatingsService((Retrofit) retrofitProvider.get());
  }

  public static RatingsServiceFactory create(d_2 retrofitProvider) {
    return new RatingsServiceFactory(retrofitProvider);
  }

  // Goes through the module on every call. A provider that yields anything but Retrofit fails at
  // the cast in get.
  public static OrderRatingApi provideRatingsService(Retrofit retrofit) {
    return (OrderRatingApi) c_2.d(NetworkServiceModule.INSTANCE.provideRatingsService(retrofit));
  }
}
