package app.di3;

import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import service.JalnetecApi;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import app.provider.c_2;
import app.provider.d_2;
import app.scheduler.SchedulerProvider;

public final class JalnetecUseCaseFactory implements d_2 {
  private final d_2 jalnetecRepositoryProvider;

  private final d_2 cartUseCaseProvider;

  private final d_2 schedulerProvider;

  private final d_2 authenticationUseCaseProvider;

  private JalnetecUseCaseFactory(d_2 jalnetecRepositoryProvider,
      d_2 cartUseCaseProvider, d_2 schedulerProvider,
      d_2 authenticationUseCaseProvider) {
    this.jalnetecRepositoryProvider = jalnetecRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  public static JalnetecUseCaseFactory create(d_2 jalnetecRepositoryProvider,
      d_2 cartUseCaseProvider, d_2 schedulerProvider,
      d_2 authenticationUseCaseProvider) {
    return new JalnetecUseCaseFactory(jalnetecRepositoryProvider, cartUseCaseProvider, schedulerProvider, authenticationUseCaseProvider);
  }

  public static JalnetecUseCase provideJalnetecUseCase(JalnetecApi jalnetecRepository,
      CartUseCase cartUseCase, SchedulerProvider schedulerProvider,
      AuthenticationUseCase authenticationUseCase) {
    return c_2.d(ApiOrderShop.INSTANCE.provideJalnetecUseCase(jalnetecRepository, cartUseCase, schedulerProvider, authenticationUseCase));
  }

  @Override
  public JalnetecUseCase get() {
    return provideJalnetecUseCase((JalnetecApi) jalnetecRepositoryProvider.get(), (CartUseCase) cartUseCaseProvider.get(), (SchedulerProvider) schedulerProvider.get(), (AuthenticationUseCase) authenticationUseCaseProvider.get());
  }
}
