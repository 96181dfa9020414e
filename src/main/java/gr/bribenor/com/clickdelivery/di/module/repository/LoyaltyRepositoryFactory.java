package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LoyaltyService;
import com.bribenor.domain.repository.LoyaltyRepository;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies LoyaltyRepository from ServiceRepositoryModule. The single provider is resolved again
 * on every get().
 */
public final class LoyaltyRepositoryFactory implements ValueProvider<LoyaltyRepository> {
  private final ValueProvider<LoyaltyService> serviceProvider;

  private LoyaltyRepositoryFactory(ValueProvider<LoyaltyService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static LoyaltyRepositoryFactory create(ValueProvider<LoyaltyService> service) {
    return new LoyaltyRepositoryFactory(service);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static LoyaltyRepository provideLoyaltyRepository(LoyaltyService loyaltyService) {
    return ProviderChecks.requireProvidesNonNull(ServiceRepositoryModule.INSTANCE
        .provideLoyaltyRepository(loyaltyService));
  }

  @Override
  public LoyaltyRepository get() {
    return provideLoyaltyRepository(serviceProvider.get());
  }
}
