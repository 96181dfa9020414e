package gr.bribenor.com.clickdelivery.di.module;

import app.provider.c_2;
import app.provider.d_2;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitFactory implements d_2 {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  // One shared factory, created on first use by the holder class, and initialized only once.
  public static RetrofitFactory create() {
    return RetrofitFactoryHolder.INSTANCE;
  }

  // Goes through the module on every call; no Retrofit is kept here.
  public static Retrofit provideRetrofit() {
    return (Retrofit) c_2.d(NetworkServiceModule.INSTANCE.provideRetrofit());
  }

  private static final class RetrofitFactoryHolder {
    static final RetrofitFactory INSTANCE = new RetrofitFactory();
  }
}
