package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import deeplink.DeeplinkUseCase;

/**
 * Builds DeeplinkUseCase through DeeplinkUseCaseModule from the configuration, address and
 * authentication use cases.
 */
public final class DeeplinkUseCaseFactory implements ValueProvider<DeeplinkUseCase> {
  private final ValueProvider<ConfigurationUseCase> configurationUseCaseProvider;

  private final ValueProvider<AddressUseCase> addressUseCaseProvider;

  private final ValueProvider<AuthenticationUseCase> authenticationUseCaseProvider;

  /**
   * Reachable only through create. The three providers are kept rather than their values, so they
   * resolve lazily on get().
   */
  private DeeplinkUseCaseFactory(ValueProvider<ConfigurationUseCase> configurationUseCaseProvider,
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<AuthenticationUseCase> authenticationUseCaseProvider) {
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  public static DeeplinkUseCaseFactory create(
      ValueProvider<ConfigurationUseCase> configurationUseCaseProvider,
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<AuthenticationUseCase> authenticationUseCaseProvider) {
    return new DeeplinkUseCaseFactory(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
  }

  public static DeeplinkUseCase provideDeeplinkUseCase(
      ConfigurationUseCase configurationUseCase, AddressUseCase addressUseCase,
      AuthenticationUseCase authenticationUseCase) {
    return ProviderChecks.requireProvidesNonNull(DeeplinkUseCaseModule.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
  }

  @Override
  public DeeplinkUseCase get() {
    // Resolves the providers on every call, in the order configuration, address, authentication,
    // then builds through the static method.
    return provideDeeplinkUseCase(configurationUseCaseProvider.get(), addressUseCaseProvider.get(), authenticationUseCaseProvider.get());
  }
}
