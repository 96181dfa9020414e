/*
 * Supplies a ProductUseCase made by UseCaseModule2.INSTANCE.provideProductUseCase from one
 * ProductRepository, fetched from a Provider on each get and checked to be non-null.
 */
package app.di3;

import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.usecase.product.ProductUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductUseCaseFactory implements Provider {
  private final Provider repositoryProvider;

  private ProductUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ProductUseCaseFactory create(Provider repositoryProvider) {
    return new ProductUseCaseFactory(repositoryProvider);
  }

  /**
   * This static entry point serves callers that already hold a ProductRepository; it skips the
   * provider but keeps the null check on the result.
   */
  public static ProductUseCase provideProductUseCase(ProductRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideProductUseCase(repository));
  }

  @Override
  public ProductUseCase get() {
    return provideProductUseCase((ProductRepository) repositoryProvider.get());
  }
}
