package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ProductService;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ProductRepository;

/**
 * Supplies ProductRepository from ProductService via AppRepositoryModule.
 */
public final class ProductRepositoryFactory implements ValueProvider<ProductRepository> {
  private final ValueProvider<ProductService> serviceProvider;

  private ProductRepositoryFactory(ValueProvider<ProductService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ProductRepositoryFactory create(ValueProvider<ProductService> serviceProvider) {
    return new ProductRepositoryFactory(serviceProvider);
  }

  /**
   * A static path for a caller with an already resolved service. The result goes through
   * ProviderChecks.requireProvidesNonNull.
   */
  public static ProductRepository provideProductRepository(ProductService service) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideProductRepository(service));
  }

  @Override
  public ProductRepository get() {
    // The service is resolved again on every call.
    return provideProductRepository(serviceProvider.get());
  }
}
