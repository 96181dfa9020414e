/*
 * Supplies the GeneralService by handing a Retrofit from the injected provider to
 * NetworkServiceModule and checking the result for null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.GeneralService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Each get() resolves a Retrofit and calls NetworkServiceModule again, because this class holds no
 * instance.
 */
public final class ConfigurationServiceFactory implements Provider<GeneralService> {
  /**
   * Resolved afresh on each get(); sharing of the Retrofit across calls depends only on this
   * provider's own scoping.
   */
  private final Provider<Retrofit> retrofitProvider;

  private ConfigurationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeneralService get() {
    return provideConfigurationService(retrofitProvider.get());
  }

  public static ConfigurationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ConfigurationServiceFactory(retrofitProvider);
  }

  public static GeneralService provideConfigurationService(Retrofit retrofit) {
    // checkNotNull makes a null from the module fail here with NullPointerException rather than at
    // the first service call.
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideConfigurationService(retrofit));
  }
}
