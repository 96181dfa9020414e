package app.di3;

import com.bribenor.domain.repository.ComponentRepository;
import com.bribenor.domain.usecase.ComponentUseCase;
import app.provider.c_2;
import app.provider.d_2;

public final class CommandUseCaseFactory implements d_2 {
  private final d_2 repositoryProvider;

  private CommandUseCaseFactory(d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CommandUseCaseFactory create(d_2 repositoryProvider) {
    return new CommandUseCaseFactory(repositoryProvider);
  }

  public static ComponentUseCase provideCommandUseCase(ComponentRepository repository) {
    return c_2.d(ApiOrderShop.INSTANCE.provideCommandUseCase(repository));
  }

  @Override
  public ComponentUseCase get() {
    return provideCommandUseCase((ComponentRepository) repositoryProvider.get());
  }
}
