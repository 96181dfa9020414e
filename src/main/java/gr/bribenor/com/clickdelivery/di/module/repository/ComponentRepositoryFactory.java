/*
 * Creates a ComponentRepository from a ComponentService through
 * AppRepositoryModule.provideComponentRepository. get() resolves the service and delegates to the
 * static provideComponentRepository.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ComponentService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ComponentRepository;

public final class ComponentRepositoryFactory implements Provider<ComponentRepository> {
  private final Provider<ComponentService> serviceProvider;

  private ComponentRepositoryFactory(Provider<ComponentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ComponentRepositoryFactory create(Provider<ComponentService> serviceProvider) {
    return new ComponentRepositoryFactory(serviceProvider);
  }

  public static ComponentRepository provideComponentRepository(ComponentService service) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning.
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideComponentRepository(service));
  }

  @Override
  public ComponentRepository get() {
    // Each call resolves the service afresh; this class keeps no instance.
    return provideComponentRepository(serviceProvider.get());
  }
}
