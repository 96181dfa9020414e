package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

import app.provider.d_2;
import app.tracing.TraceHandler;

import dt.a_2;

/**
 * Copies one value from each provider into the matching RestaurantFragment field. get() is called
 * on every provider each time injectMembers runs.
 */
public final class RestaurantFragmentMembersInjector implements a_2<RestaurantFragment> {
  private final d_2<ShopPresenter> presenterProvider;

  private final d_2<NotificationDelegate> notificationDelegateProvider;

  private final d_2<LanguageChangePresenter> languageDelegateProvider;

  private final d_2<ComponentsDelegate> componentsDelegateProvider;

  private final d_2<VideoPlayerPool> mediaPlayerProvider;

  private final d_2<TraceHandler> performanceTrackerProvider;

  private RestaurantFragmentMembersInjector(d_2<ShopPresenter> presenterProvider,
      d_2<NotificationDelegate> notificationDelegateProvider,
      d_2<LanguageChangePresenter> languageDelegateProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider,
      d_2<VideoPlayerPool> mediaPlayerProvider,
      d_2<TraceHandler> performanceTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.languageDelegateProvider = languageDelegateProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  /**
   * Each parameter has a distinct provider type, so passing arguments in the wrong order fails to
   * compile.
   */
  public static a_2<RestaurantFragment> create(
      d_2<ShopPresenter> presenterProvider,
      d_2<NotificationDelegate> notificationDelegateProvider,
      d_2<LanguageChangePresenter> languageDelegateProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider,
      d_2<VideoPlayerPool> mediaPlayerProvider,
      d_2<TraceHandler> performanceTrackerProvider) {
    return new RestaurantFragmentMembersInjector(presenterProvider, notificationDelegateProvider, languageDelegateProvider, componentsDelegateProvider, mediaPlayerProvider, performanceTrackerProvider);
  }

  /**
   * These setters write straight to fields on the instance, and none of them checks for null. The
   * fields must stay reachable from this package.
   */
  public static void injectComponentsDelegate(RestaurantFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectLanguageDelegate(RestaurantFragment instance,
      LanguageChangePresenter languageDelegate) {
    instance.languageDelegate = languageDelegate;
  }

  public static void injectMediaPlayerProvider(RestaurantFragment instance,
      VideoPlayerPool mediaPlayerProvider) {
    instance.mediaPlayerProvider = mediaPlayerProvider;
  }

  public static void injectNotificationDelegate(RestaurantFragment instance,
      NotificationDelegate notificationDelegate) {
    instance.notificationDelegate = notificationDelegate;
  }

  public static void injectPerformanceTracker(RestaurantFragment instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }

  @Override
  public void injectMembers(RestaurantFragment instance) {
    // Fields are set in this order. If a provider throws, the fields after it stay unset. The
    // presenter goes through BaseMvpFragmentMembersInjector instead of a local setter.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectNotificationDelegate(instance, notificationDelegateProvider.get());
    injectLanguageDelegate(instance, languageDelegateProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectMediaPlayerProvider(instance, mediaPlayerProvider.get());
    injectPerformanceTracker(instance, performanceTrackerProvider.get());
  }
}
