/*
 * Creates a ProductRepository from a ProductService via
 * AppRepositoryModule.provideProductRepository. get() resolves the held provider and passes the
 * service to the static method, where checkNotNullFromProvides throws NullPointerException on a
 * null module result.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ProductService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ProductRepository;

public final class ProductRepositoryFactory implements Provider<ProductRepository> {
  /**
   * Unresolved until get(), so building the factory has no effect on the service.
   */
  private final Provider<ProductService> serviceProvider;

  private ProductRepositoryFactory(Provider<ProductService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ProductRepositoryFactory create(Provider<ProductService> serviceProvider) {
    return new ProductRepositoryFactory(serviceProvider);
  }

  /**
   * A static path for a caller with an already resolved service. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ProductRepository provideProductRepository(ProductService service) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideProductRepository(service));
  }

  @Override
  public ProductRepository get() {
    // No result is stored; every call runs the module again.
    return provideProductRepository(serviceProvider.get());
  }
}
