/*
 * Supplies a ComponentUseCase built by UseCaseModule2.INSTANCE.provideCommandUseCase from a
 * ComponentRepository, pulling the repository from a Provider on each get and throwing if the
 * module returns null.
 */
package app.di3;

import com.bribenor.domain.repository.ComponentRepository;
import com.bribenor.domain.usecase.ComponentUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandUseCaseFactory implements Provider {
  private final Provider repositoryProvider;

  private CommandUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CommandUseCaseFactory create(Provider repositoryProvider) {
    return new CommandUseCaseFactory(repositoryProvider);
  }

  public static ComponentUseCase provideCommandUseCase(ComponentRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideCommandUseCase(repository));
  }

  @Override
  public ComponentUseCase get() {
    // The raw provider's value is cast to ComponentRepository, and any other type fails here with
    // ClassCastException.
    return provideCommandUseCase((ComponentRepository) repositoryProvider.get());
  }
}
