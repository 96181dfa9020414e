/*
 * Builds a DeeplinkUseCase on top of three other use cases, configuration, address and
 * authentication, rather than directly on repositories. get resolves the three providers in that
 * order and passes the results to provideDeeplinkUseCase. That method delegates to
 * UseCaseModule2.INSTANCE and throws if the module returns null. Two of the inputs are the types
 * ConfigurationUseCaseFactory and AuthenticationUseCaseFactory produce.
 */
package app.di3;

import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import deeplink.DeeplinkUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeeplinkUseCaseFactory2 implements Provider {
  private final Provider configurationUseCaseProvider;

  private final Provider addressUseCaseProvider;

  private final Provider authenticationUseCaseProvider;

  private DeeplinkUseCaseFactory2(Provider configurationUseCaseProvider,
      Provider addressUseCaseProvider, Provider authenticationUseCaseProvider) {
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  public static DeeplinkUseCaseFactory2 create(Provider configurationUseCaseProvider,
      Provider addressUseCaseProvider, Provider authenticationUseCaseProvider) {
    return new DeeplinkUseCaseFactory2(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
  }

  public static DeeplinkUseCase provideDeeplinkUseCase(ConfigurationUseCase configurationUseCase,
      AddressUseCase addressUseCase, AuthenticationUseCase authenticationUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
  }

  @Override
  public DeeplinkUseCase get() {
    // The authentication provider is asked last, after the configuration and address use cases
    // already exist; a failing or wrongly typed provider stops the ones after it.
    return provideDeeplinkUseCase((ConfigurationUseCase) configurationUseCaseProvider.get(), (AddressUseCase) addressUseCaseProvider.get(), (AuthenticationUseCase) authenticationUseCaseProvider.get());
  }
}
