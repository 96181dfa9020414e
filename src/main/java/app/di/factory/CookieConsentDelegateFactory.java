/*
 * Produces a CookieConsentPrompter for dependency injection from a user use case, an EventBus and
 * an injectable context. create stores the three providers. get resolves them in that order and
 * hands them to the static provide method. That method builds the prompter through DelegatesModule
 * and throws via checkNotNullFromProvides if the module returns null.
 */
package app.di.factory;

import com.bribenor.domain.usecase.user.UserUseCase;
import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CookieConsentDelegateFactory
    implements Provider<CookieConsentPrompter> {

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<InjectableContext> activityProvider;

  private CookieConsentDelegateFactory(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<InjectableContext> activityProvider) {

    this.userUseCaseProvider = userUseCaseProvider;

    this.eventBusProvider = eventBusProvider;

    this.activityProvider = activityProvider;
  }

  public static CookieConsentDelegateFactory create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<InjectableContext> activityProvider) {

    return new CookieConsentDelegateFactory(userUseCaseProvider, eventBusProvider,
        activityProvider);
  }

  /**
   * Usable without providers when the three values are already at hand.
   */
  public static CookieConsentPrompter provideCookieConsentDelegate(
      UserUseCase userUseCase, EventBus eventBus, InjectableContext activity) {

    return Preconditions.checkNotNullFromProvides(
        DelegatesModule.INSTANCE.provideCookieConsentDelegate(userUseCase, eventBus, activity));
  }

  @Override
  public CookieConsentPrompter get() {
    // Every call resolves all three providers again, so repeated gets may return separate
    // prompters unless the module or the providers reuse one.
    return provideCookieConsentDelegate(userUseCaseProvider.get(), eventBusProvider.get(),
        activityProvider.get());
  }
}
