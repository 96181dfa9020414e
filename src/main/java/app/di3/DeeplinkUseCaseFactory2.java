package app.di3;

import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import deeplink.DeeplinkUseCase;
import app.provider.c_2;
import app.provider.d_2;

public final class DeeplinkUseCaseFactory2 implements d_2 {
  private final d_2 configurationUseCaseProvider;

  private final d_2 addressUseCaseProvider;

  private final d_2 authenticationUseCaseProvider;

  private DeeplinkUseCaseFactory2(d_2 configurationUseCaseProvider,
      d_2 addressUseCaseProvider, d_2 authenticationUseCaseProvider) {
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  public static DeeplinkUseCaseFactory2 create(d_2 configurationUseCaseProvider,
      d_2 addressUseCaseProvider, d_2 authenticationUseCaseProvider) {
    return new DeeplinkUseCaseFactory2(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
  }

  public static DeeplinkUseCase provideDeeplinkUseCase(ConfigurationUseCase configurationUseCase,
      AddressUseCase addressUseCase, AuthenticationUseCase authenticationUseCase) {
    return c_2.d(ApiOrderShop.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
  }

  @Override
  public DeeplinkUseCase get() {
    return provideDeeplinkUseCase((ConfigurationUseCase) configurationUseCaseProvider.get(), (AddressUseCase) addressUseCaseProvider.get(), (AuthenticationUseCase) authenticationUseCaseProvider.get());
  }
}
