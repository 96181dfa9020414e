package app.di.factory;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import events.EventBus;
import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import host.InjectableContext;
import provider.ProvidesChecks;
import app.provider.ValueProvider;

/**
 * Keeps no presenter; every get() asks all eight providers again, in the order of the
 * provideLanguageDelegate parameters, and calls DelegatesModule.
 */
public final class LanguageDelegateFactory implements ValueProvider<LanguageChangePresenter> {
  /**
   * Supplies the AppSession argument.
   */
  private final ValueProvider<AppSession> appStateProvider;

  /**
   * Supplies the DeliveryCache passed to the module as cache.
   */
  private final ValueProvider<DeliveryCache> memoryCacheProvider;

  private final ValueProvider<ConfigurationUseCase> configurationUseCaseProvider;

  private final ValueProvider<AddressUseCase> addressUseCaseProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private final ValueProvider<UserManagerRepository> userManagerRepositoryProvider;

  private final ValueProvider<EventBus> eventBusProvider;

  private final ValueProvider<InjectableContext> activityProvider;

  private LanguageDelegateFactory(
      ValueProvider<AppSession> appStateProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<ConfigurationUseCase> configurationUseCaseProvider,
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider,
      ValueProvider<UserManagerRepository> userManagerRepositoryProvider,
      ValueProvider<EventBus> eventBusProvider,
      ValueProvider<InjectableContext> activityProvider) {

    this.appStateProvider = appStateProvider;

    this.memoryCacheProvider = memoryCacheProvider;

    this.configurationUseCaseProvider = configurationUseCaseProvider;

    this.addressUseCaseProvider = addressUseCaseProvider;

    this.cartUseCaseProvider = cartUseCaseProvider;

    this.userManagerRepositoryProvider = userManagerRepositoryProvider;

    this.eventBusProvider = eventBusProvider;

    this.activityProvider = activityProvider;
  }

  /**
   * Arguments must be given in the same order as the constructor takes them; this is the only way
   * to get an instance.
   */
  public static LanguageDelegateFactory create(
      ValueProvider<AppSession> appStateProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<ConfigurationUseCase> configurationUseCaseProvider,
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider,
      ValueProvider<UserManagerRepository> userManagerRepositoryProvider,
      ValueProvider<EventBus> eventBusProvider,
      ValueProvider<InjectableContext> activityProvider) {

    return new LanguageDelegateFactory(appStateProvider, memoryCacheProvider,
        configurationUseCaseProvider, addressUseCaseProvider, cartUseCaseProvider,
        userManagerRepositoryProvider, eventBusProvider, activityProvider);
  }

  public static LanguageChangePresenter provideLanguageDelegate(
      AppSession appSession,
      DeliveryCache cache,
      ConfigurationUseCase configurationUseCase,
      AddressUseCase addressUseCase, CartUseCase cartUseCase,
      UserManagerRepository userManagerRepository, EventBus eventBus,
      InjectableContext activity) {

    // The module's result goes through requireProvidesNonNull before it is returned.
    return ProvidesChecks.requireProvidesNonNull(
        DelegatesModule.INSTANCE.provideLanguageDelegate(appSession, cache, configurationUseCase,
            addressUseCase, cartUseCase, userManagerRepository, eventBus, activity));
  }

  @Override
  public LanguageChangePresenter get() {
    // Provider calls run left to right, so the session is resolved first and the activity last; a
    // provider with side effects sees that order.
    return provideLanguageDelegate(appStateProvider.get(), memoryCacheProvider.get(),
        configurationUseCaseProvider.get(), addressUseCaseProvider.get(),
        cartUseCaseProvider.get(), userManagerRepositoryProvider.get(), eventBusProvider.get(),
        activityProvider.get());
  }
}
