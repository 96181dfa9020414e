package app.di.factory;

import com.bribenor.domain.usecase.user.UserUseCase;
import events.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import host.InjectableContext;
import provider.ProvidesChecks;
import app.provider.ValueProvider;

/**
 * Keeps no prompter; every get() resolves user use case, event bus and activity again, in that
 * order, and calls DelegatesModule.
 */
public final class CookieConsentDelegateFactory
    implements ValueProvider<CookieConsentPrompter> {

  private final ValueProvider<UserUseCase> userUseCaseProvider;

  private final ValueProvider<EventBus> eventBusProvider;

  private final ValueProvider<InjectableContext> activityProvider;

  private CookieConsentDelegateFactory(
      ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<EventBus> eventBusProvider,
      ValueProvider<InjectableContext> activityProvider) {

    this.userUseCaseProvider = userUseCaseProvider;

    this.eventBusProvider = eventBusProvider;

    this.activityProvider = activityProvider;
  }

  /**
   * Only way to obtain an instance, since the constructor is private.
   */
  public static CookieConsentDelegateFactory create(
      ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<EventBus> eventBusProvider,
      ValueProvider<InjectableContext> activityProvider) {

    return new CookieConsentDelegateFactory(userUseCaseProvider, eventBusProvider,
        activityProvider);
  }

  /**
   * Static so a caller holding the three dependencies can skip the factory.
   */
  public static CookieConsentPrompter provideCookieConsentDelegate(
      UserUseCase userUseCase, EventBus eventBus, InjectableContext activity) {

    return ProvidesChecks.requireProvidesNonNull(
        DelegatesModule.INSTANCE.provideCookieConsentDelegate(userUseCase, eventBus, activity));
  }

  @Override
  public CookieConsentPrompter get() {
    return provideCookieConsentDelegate(userUseCaseProvider.get(), eventBusProvider.get(),
        activityProvider.get());
  }
}
