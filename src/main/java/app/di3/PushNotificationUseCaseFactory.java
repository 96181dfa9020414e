/*
 * Builds a SessionUseCase through UseCaseModule2 from six inputs: an Android Context, a
 * UserUseCase, a CoroutineScope, a PushNotificationHandler, a greenrobot EventBus and a
 * RemoteConfigFlags. create holds one Provider per input, and get() resolves each one, casts it
 * and hands them all to the static provide method. No built instance is kept, so each get() call
 * runs the module method again. Any reuse of the result is decided by the providers and scopes
 * outside this class.
 */
package app.di3;

import android.content.Context;

import com.bribenor.domain.usecase.SessionUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PushNotificationUseCaseFactory implements Provider {
  /**
   * Must yield an android.content.Context; the factory does nothing with it beyond the cast and
   * the hand-off.
   */
  private final Provider contextProvider;

  private final Provider userUseCaseProvider;

  /**
   * Supplies the CoroutineScope handed to the module; the factory launches nothing in it.
   */
  private final Provider coroutineScopeProvider;

  private final Provider pushNotificationHandlerProvider;

  /**
   * Must yield an org.greenrobot.eventbus.EventBus, which get() and the provide method refer to by
   * its full name.
   */
  private final Provider eventBusProvider;

  /**
   * Its value is cast to RemoteConfigFlags, so a provider of any other type throws
   * ClassCastException in get().
   */
  private final Provider remoteConfigManagerProvider;

  /**
   * Private, so create is the only way in, and it passes its arguments through in the same order.
   */
  private PushNotificationUseCaseFactory(Provider contextProvider,
      Provider userUseCaseProvider, Provider coroutineScopeProvider,
      Provider pushNotificationHandlerProvider, Provider eventBusProvider,
      Provider remoteConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static PushNotificationUseCaseFactory create(Provider contextProvider,
      Provider userUseCaseProvider, Provider coroutineScopeProvider,
      Provider pushNotificationHandlerProvider, Provider eventBusProvider,
      Provider remoteConfigManagerProvider) {
    return new PushNotificationUseCaseFactory(contextProvider, userUseCaseProvider, coroutineScopeProvider, pushNotificationHandlerProvider, eventBusProvider, remoteConfigManagerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can skip the factory. The module result
   * always passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SessionUseCase providePushNotificationUseCase(Context context,
      UserUseCase userUseCase, CoroutineScope coroutineScope,
      PushNotificationHandler pushNotificationHandler, org.greenrobot.eventbus.EventBus eventBus,
      RemoteConfigFlags remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.providePushNotificationUseCase(context, userUseCase, coroutineScope, pushNotificationHandler, eventBus, remoteConfigManager));
  }

  @Override
  public SessionUseCase get() {
    // All six parameters share type Provider, so a misordered source fails only here, as a
    // ClassCastException. Sources are resolved left to right on every call.
    return providePushNotificationUseCase((Context) contextProvider.get(), (UserUseCase) userUseCaseProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (PushNotificationHandler) pushNotificationHandlerProvider.get(), (org.greenrobot.eventbus.EventBus) eventBusProvider.get(), (RemoteConfigFlags) remoteConfigManagerProvider.get());
  }
}
