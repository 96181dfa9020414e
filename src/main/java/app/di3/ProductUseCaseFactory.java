package app.di3;

import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.usecase.product.ProductUseCase;
import app.provider.c_2;
import app.provider.d_2;

public final class ProductUseCaseFactory implements d_2 {
  private final d_2 repositoryProvider;

  private ProductUseCaseFactory(d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ProductUseCaseFactory create(d_2 repositoryProvider) {
    return new ProductUseCaseFactory(repositoryProvider);
  }

  public static ProductUseCase provideProductUseCase(ProductRepository repository) {
    return c_2.d(ApiOrderShop.INSTANCE.provideProductUseCase(repository));
  }

  @Override
  public ProductUseCase get() {
    return provideProductUseCase((ProductRepository) repositoryProvider.get());
  }
}
