/*
 * Builds a JalnetecUseCase from a JalnetecApi, a CartUseCase, a SchedulerProvider and an
 * AuthenticationUseCase. create captures one Provider per input. get resolves them in that order,
 * casts each and passes them to provideJalnetecUseCase. That method delegates to
 * UseCaseModule2.INSTANCE and throws NullPointerException on a null result.
 */
package app.di3;

import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import service.JalnetecApi;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.scheduler.SchedulerProvider;

public final class JalnetecUseCaseFactory implements Provider {
  /**
   * get casts this provider's value to JalnetecApi, and provideJalnetecUseCase takes it as the
   * parameter named jalnetecRepository.
   */
  private final Provider jalnetecRepositoryProvider;

  private final Provider cartUseCaseProvider;

  /**
   * get casts this provider's value to the SchedulerProvider type and hands that object itself to
   * the module.
   */
  private final Provider schedulerProvider;

  private final Provider authenticationUseCaseProvider;

  private JalnetecUseCaseFactory(Provider jalnetecRepositoryProvider,
      Provider cartUseCaseProvider, Provider schedulerProvider,
      Provider authenticationUseCaseProvider) {
    this.jalnetecRepositoryProvider = jalnetecRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  public static JalnetecUseCaseFactory create(Provider jalnetecRepositoryProvider,
      Provider cartUseCaseProvider, Provider schedulerProvider,
      Provider authenticationUseCaseProvider) {
    return new JalnetecUseCaseFactory(jalnetecRepositoryProvider, cartUseCaseProvider, schedulerProvider, authenticationUseCaseProvider);
  }

  public static JalnetecUseCase provideJalnetecUseCase(JalnetecApi jalnetecRepository,
      CartUseCase cartUseCase, SchedulerProvider schedulerProvider,
      AuthenticationUseCase authenticationUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideJalnetecUseCase(jalnetecRepository, cartUseCase, schedulerProvider, authenticationUseCase));
  }

  @Override
  public JalnetecUseCase get() {
    // Both the CartUseCase and the AuthenticationUseCase are resolved on every get, in that order,
    // before the module is called.
    return provideJalnetecUseCase((JalnetecApi) jalnetecRepositoryProvider.get(), (CartUseCase) cartUseCaseProvider.get(), (SchedulerProvider) schedulerProvider.get(), (AuthenticationUseCase) authenticationUseCaseProvider.get());
  }
}
