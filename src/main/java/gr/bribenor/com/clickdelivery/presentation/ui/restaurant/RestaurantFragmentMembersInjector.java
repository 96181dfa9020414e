/*
 * Fills a RestaurantFragment's fields from six providers held since construction. Instances come
 * only from create. injectMembers calls get once on each provider and writes the values in a fixed
 * order: first the presenter through the base MVP injector, then the five fragment fields. The
 * static inject methods each assign a single field directly, so a caller that already holds a
 * value can set it without a provider. The fields are assigned directly, so they must stay
 * accessible from this package.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

import dagger.internal.Provider;
import app.tracing.TraceHandler;

import dagger.MembersInjector;

public final class RestaurantFragmentMembersInjector implements MembersInjector<RestaurantFragment> {
  /**
   * Its value goes to BaseMvpFragmentMembersInjector rather than to a field declared on
   * RestaurantFragment.
   */
  private final Provider<ShopPresenter> presenterProvider;

  private final Provider<NotificationDelegate> notificationDelegateProvider;

  private final Provider<LanguageChangePresenter> languageDelegateProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<VideoPlayerPool> mediaPlayerProvider;

  private final Provider<TraceHandler> performanceTrackerProvider;

  /**
   * Stores the providers as given. None is checked for null, so a null provider fails only when
   * injectMembers calls get on it.
   */
  private RestaurantFragmentMembersInjector(Provider<ShopPresenter> presenterProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<LanguageChangePresenter> languageDelegateProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<TraceHandler> performanceTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.languageDelegateProvider = languageDelegateProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  /**
   * The argument order must match the constructor, since every parameter of the Provider type
   * differs only by its type argument.
   */
  public static MembersInjector<RestaurantFragment> create(
      Provider<ShopPresenter> presenterProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<LanguageChangePresenter> languageDelegateProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<TraceHandler> performanceTrackerProvider) {
    return new RestaurantFragmentMembersInjector(presenterProvider, notificationDelegateProvider, languageDelegateProvider, componentsDelegateProvider, mediaPlayerProvider, performanceTrackerProvider);
  }

  /**
   * Plain field assignment with no null check; a null value is stored as is.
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

  /**
   * Runs in a fixed order. If a provider's get throws, the fields set before it keep their new
   * values and the later ones are left untouched. Calling this again replaces every field with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(RestaurantFragment instance) {
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectNotificationDelegate(instance, notificationDelegateProvider.get());
    injectLanguageDelegate(instance, languageDelegateProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectMediaPlayerProvider(instance, mediaPlayerProvider.get());
    injectPerformanceTracker(instance, performanceTrackerProvider.get());
  }
}
