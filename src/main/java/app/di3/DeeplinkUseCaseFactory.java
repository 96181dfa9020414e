/*
 * Supplies a DeeplinkUseCase built from three use cases: configuration, address and
 * authentication. The three providers are held unresolved until get(), which fetches one of each
 * and passes them through provideDeeplinkUseCase to DeeplinkUseCaseModule.INSTANCE. The static
 * method can also be called directly with ready instances, skipping the providers.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import deeplink.DeeplinkUseCase;

public final class DeeplinkUseCaseFactory implements Provider<DeeplinkUseCase> {
  private final Provider<ConfigurationUseCase> configurationUseCaseProvider;

  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<AuthenticationUseCase> authenticationUseCaseProvider;

  /**
   * Stores the providers without calling them; resolving them here would build the dependencies
   * before anyone asked for a DeeplinkUseCase.
   */
  private DeeplinkUseCaseFactory(Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<AuthenticationUseCase> authenticationUseCaseProvider) {
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  public static DeeplinkUseCaseFactory create(
      Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<AuthenticationUseCase> authenticationUseCaseProvider) {
    return new DeeplinkUseCaseFactory(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
  }

  public static DeeplinkUseCase provideDeeplinkUseCase(
      ConfigurationUseCase configurationUseCase, AddressUseCase addressUseCase,
      AuthenticationUseCase authenticationUseCase) {
    // A null from the module raises NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(DeeplinkUseCaseModule.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
  }

  @Override
  public DeeplinkUseCase get() {
    // Java evaluates arguments left to right, so the configuration provider is queried first, then
    // address, then authentication. Each call queries all three again and calls the module once.
    return provideDeeplinkUseCase(configurationUseCaseProvider.get(), addressUseCaseProvider.get(), authenticationUseCaseProvider.get());
  }
}
