package app.di3;

import android.content.Context;

import com.bribenor.domain.repository.StorageRepository;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import app.provider.c_2;
import app.provider.d_2;
import y00.l0_2;

public final class PushNotificationHandlerFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 notificationDeepLinkHandlerProvider;

  private final d_2 storageRepositoryProvider;

  private final d_2 coroutineScopeProvider;

  private PushNotificationHandlerFactory(d_2 contextProvider,
      d_2 notificationDeepLinkHandlerProvider,
      d_2 storageRepositoryProvider, d_2 coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.notificationDeepLinkHandlerProvider = notificationDeepLinkHandlerProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static PushNotificationHandlerFactory create(d_2 contextProvider,
      d_2 notificationDeepLinkHandlerProvider,
      d_2 storageRepositoryProvider, d_2 coroutineScopeProvider) {
    return new PushNotificationHandlerFactory(contextProvider, notificationDeepLinkHandlerProvider, storageRepositoryProvider, coroutineScopeProvider);
  }

  public static PushNotificationHandler providePushNotificationHandler(Context context,
      DeepLinkHandler schemeHandler, StorageRepository storageRepository,
      l0_2 coroutineScope) {
    return c_2.d(ApiOrderShop.INSTANCE.providePushNotificationHandler(context, schemeHandler, storageRepository, coroutineScope));
  }

  @Override
  public PushNotificationHandler get() {
    return providePushNotificationHandler((Context) contextProvider.get(), (DeepLinkHandler) notificationDeepLinkHandlerProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (l0_2) coroutineScopeProvider.get());
  }
}
