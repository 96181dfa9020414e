/*
 * Produces a LanguageChangePresenter for dependency injection from eight dependencies: an app
 * session, a delivery cache, configuration, address and cart use cases, a user manager repository,
 * an EventBus and an injectable context. create stores the eight providers without reading them.
 * get resolves all eight and forwards them to the static provide method, which builds the
 * presenter through DelegatesModule. The constructor, create and get list these dependencies in
 * one order. A new dependency has to be added to each of them and to the module call, in matching
 * position.
 */
package app.di.factory;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LanguageDelegateFactory implements Provider<LanguageChangePresenter> {
  /**
   * The field is named for app state but holds the AppSession provider; its value is passed first
   * to the module.
   */
  private final Provider<AppSession> appStateProvider;

  private final Provider<DeliveryCache> memoryCacheProvider;

  private final Provider<ConfigurationUseCase> configurationUseCaseProvider;

  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<InjectableContext> activityProvider;

  private LanguageDelegateFactory(
      Provider<AppSession> appStateProvider,
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<InjectableContext> activityProvider) {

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
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static LanguageDelegateFactory create(
      Provider<AppSession> appStateProvider,
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<InjectableContext> activityProvider) {

    return new LanguageDelegateFactory(appStateProvider, memoryCacheProvider,
        configurationUseCaseProvider, addressUseCaseProvider, cartUseCaseProvider,
        userManagerRepositoryProvider, eventBusProvider, activityProvider);
  }

  /**
   * Static variant for callers that already hold all eight values; its parameter order matches the
   * module's provideLanguageDelegate.
   */
  public static LanguageChangePresenter provideLanguageDelegate(
      AppSession appSession,
      DeliveryCache cache,
      ConfigurationUseCase configurationUseCase,
      AddressUseCase addressUseCase, CartUseCase cartUseCase,
      UserManagerRepository userManagerRepository, EventBus eventBus,
      InjectableContext activity) {

    // The module's result goes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(
        DelegatesModule.INSTANCE.provideLanguageDelegate(appSession, cache, configurationUseCase,
            addressUseCase, cartUseCase, userManagerRepository, eventBus, activity));
  }

  @Override
  public LanguageChangePresenter get() {
    // Each provider is asked for a value on every call, in field order, so eight lookups happen
    // per presenter. A provider that throws stops the build before the module runs.
    return provideLanguageDelegate(appStateProvider.get(), memoryCacheProvider.get(),
        configurationUseCaseProvider.get(), addressUseCaseProvider.get(),
        cartUseCaseProvider.get(), userManagerRepositoryProvider.get(), eventBusProvider.get(),
        activityProvider.get());
  }
}
