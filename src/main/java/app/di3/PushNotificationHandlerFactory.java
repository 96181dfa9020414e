/*
 * Builds a PushNotificationHandler from an Android Context, a DeepLinkHandler, a StorageRepository
 * and a CoroutineScope. create keeps one Provider per input, and get resolves them in that order
 * and casts each value. It then calls providePushNotificationHandler, which delegates to
 * UseCaseModule2.INSTANCE and throws NullPointerException if the module returns null. Unlike the
 * other factories here, its product comes from the presentation package rather than the domain
 * use-case packages.
 */
package app.di3;

import android.content.Context;

import com.bribenor.domain.repository.StorageRepository;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PushNotificationHandlerFactory implements Provider {
  private final Provider contextProvider;

  /**
   * Its value is cast to DeepLinkHandler and reaches the module as the parameter named
   * schemeHandler.
   */
  private final Provider notificationDeepLinkHandlerProvider;

  private final Provider storageRepositoryProvider;

  private final Provider coroutineScopeProvider;

  private PushNotificationHandlerFactory(Provider contextProvider,
      Provider notificationDeepLinkHandlerProvider,
      Provider storageRepositoryProvider, Provider coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.notificationDeepLinkHandlerProvider = notificationDeepLinkHandlerProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static PushNotificationHandlerFactory create(Provider contextProvider,
      Provider notificationDeepLinkHandlerProvider,
      Provider storageRepositoryProvider, Provider coroutineScopeProvider) {
    return new PushNotificationHandlerFactory(contextProvider, notificationDeepLinkHandlerProvider, storageRepositoryProvider, coroutineScopeProvider);
  }

  public static PushNotificationHandler providePushNotificationHandler(Context context,
      DeepLinkHandler schemeHandler, StorageRepository storageRepository,
      CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.providePushNotificationHandler(context, schemeHandler, storageRepository, coroutineScope));
  }

  @Override
  public PushNotificationHandler get() {
    // The Context is requested first, so a failing context provider keeps the other three from
    // being called.
    return providePushNotificationHandler((Context) contextProvider.get(), (DeepLinkHandler) notificationDeepLinkHandlerProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (CoroutineScope) coroutineScopeProvider.get());
  }
}
