/*
 * Supplies Retrofit to Dagger by delegating to NetworkServiceModule.INSTANCE.provideRetrofit() and
 * rejecting null; create() returns one lazily created shared factory.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitFactory implements Provider {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static RetrofitFactory create() {
    return RetrofitFactoryHolder.INSTANCE;
  }

  // Callable without a factory instance; get() simply forwards here.
  public static Retrofit provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideRetrofit());
  }

  private static final class RetrofitFactoryHolder {
    static final RetrofitFactory INSTANCE = new RetrofitFactory();
  }
}
