package gr.bribenor.com.clickdelivery.di.module;

import api.AdjustThirdPartySharingApi;
import inject.Preconditions;
import app.provider.ValueProvider;
import retrofit2.Retrofit;

/**
 * No instance is held here. Each get() resolves a Retrofit and calls NetworkModule again.
 */
public final class AdjustServiceFactory implements ValueProvider<AdjustThirdPartySharingApi> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private AdjustServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdjustThirdPartySharingApi get() {
    return provideAdjustService(retrofitProvider.get());
  }

  public static AdjustServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new AdjustServiceFactory(retrofitProvider);
  }

  /**
   * This is static for callers that already have a Retrofit. checkNotNull stops a null module
   * result here.
   */
  public static AdjustThirdPartySharingApi provideAdjustService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideAdjustService(retrofit));
  }
}
