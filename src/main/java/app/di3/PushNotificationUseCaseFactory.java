package app.di3;

import android.content.Context;

import com.bribenor.domain.usecase.SessionUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import app.provider.c_2;
import app.provider.d_2;
import y00.l0_2;

/**
 * Builds the SessionUseCase through UseCaseModule2. The six dependency sources are held here and
 * resolved only when get() runs.
 */
public final class PushNotificationUseCaseFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 userUseCaseProvider;

  private final d_2 coroutineScopeProvider;

  private final d_2 pushNotificationHandlerProvider;

  private final d_2 eventBusProvider;

  private final d_2 remoteConfigManagerProvider;

  /**
   * Private, so instances come only from create, which takes the sources in field order.
   */
  private PushNotificationUseCaseFactory(d_2 contextProvider,
      d_2 userUseCaseProvider, d_2 coroutineScopeProvider,
      d_2 pushNotificationHandlerProvider, d_2 eventBusProvider,
      d_2 remoteConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static PushNotificationUseCaseFactory create(d_2 contextProvider,
      d_2 userUseCaseProvider, d_2 coroutineScopeProvider,
      d_2 pushNotificationHandlerProvider, d_2 eventBusProvider,
      d_2 remoteConfigManagerProvider) {
    return new PushNotificationUseCaseFactory(contextProvider, userUseCaseProvider, coroutineScopeProvider, pushNotificationHandlerProvider, eventBusProvider, remoteConfigManagerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can skip the factory. The module result
   * always passes through c_2.d before it is returned.
   */
  public static SessionUseCase providePushNotificationUseCase(Context context,
      UserUseCase userUseCase, l0_2 coroutineScope,
      PushNotificationHandler pushNotificationHandler, m20.c_2 eventBus,
      RemoteConfigFlags remoteConfigManager) {
    return c_2.d(UseCaseModule2.INSTANCE.providePushNotificationUseCase(context, userUseCase, coroutineScope, pushNotificationHandler, eventBus, remoteConfigManager));
  }

  @Override
  public SessionUseCase get() {
    // All six parameters share type d_2, so a misordered source fails only here, as a
    // ClassCastException. Sources are resolved left to right on every call.
    return providePushNotificationUseCase((Context) contextProvider.get(), (UserUseCase) userUseCaseProvider.get(), (l0_2) coroutineScopeProvider.get(), (PushNotificationHandler) pushNotificationHandlerProvider.get(), (m20.c_2) eventBusProvider.get(), (RemoteConfigFlags) remoteConfigManagerProvider.get());
  }
}
