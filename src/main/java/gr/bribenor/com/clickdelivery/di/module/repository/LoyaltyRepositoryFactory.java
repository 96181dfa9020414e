/*
 * Builds a LoyaltyRepository from a single LoyaltyService by calling
 * ServiceRepositoryModule.provideLoyaltyRepository. create wraps the service provider, and get
 * resolves it on each call.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LoyaltyService;
import com.bribenor.domain.repository.LoyaltyRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoyaltyRepositoryFactory implements Provider<LoyaltyRepository> {
  private final Provider<LoyaltyService> serviceProvider;

  private LoyaltyRepositoryFactory(Provider<LoyaltyService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static LoyaltyRepositoryFactory create(Provider<LoyaltyService> service) {
    return new LoyaltyRepositoryFactory(service);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static LoyaltyRepository provideLoyaltyRepository(LoyaltyService loyaltyService) {
    return Preconditions.checkNotNullFromProvides(ServiceRepositoryModule.INSTANCE
        .provideLoyaltyRepository(loyaltyService));
  }

  @Override
  public LoyaltyRepository get() {
    // The service is resolved again on each call, and a null from the module ends in a
    // NullPointerException rather than a null return.
    return provideLoyaltyRepository(serviceProvider.get());
  }
}
