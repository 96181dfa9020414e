package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ComponentService;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ComponentRepository;

/**
 * Supplies ComponentRepository from a single ComponentService through AppRepositoryModule.
 */
public final class ComponentRepositoryFactory implements ValueProvider<ComponentRepository> {
  private final ValueProvider<ComponentService> serviceProvider;

  private ComponentRepositoryFactory(ValueProvider<ComponentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ComponentRepositoryFactory create(ValueProvider<ComponentService> serviceProvider) {
    return new ComponentRepositoryFactory(serviceProvider);
  }

  public static ComponentRepository provideComponentRepository(ComponentService service) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideComponentRepository(service));
  }

  @Override
  public ComponentRepository get() {
    // The service provider is asked again on each call, so any reuse of instances is up to it and
    // to the module.
    return provideComponentRepository(serviceProvider.get());
  }
}
