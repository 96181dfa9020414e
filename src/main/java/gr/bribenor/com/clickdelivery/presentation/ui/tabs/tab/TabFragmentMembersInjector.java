/*
 * Injects six dependencies into a TabFragment from providers passed to create. injectMembers first
 * sets the presenter through the base fragment's injector. It then sets, in order, the image
 * preloader, components delegate, filters delegate, remote config value and trace handler. Each
 * provider is read once per injectMembers call, so whether a fresh or shared instance arrives
 * depends on the provider's binding. The public static setters let each field be assigned on its
 * own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import preloader.ImagePreloader;
import dagger.internal.Provider;
import app.tracing.TraceHandler;

public final class TabFragmentMembersInjector implements MembersInjector<TabFragment> {
  private final Provider<ShopListTabPresenter> presenterProvider;

  private final Provider<ImagePreloader> imagePreloaderProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  /**
   * Supplies a RemoteConfigFlags value, which is stored in the fragment's remoteConfigManager
   * field.
   */
  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  /**
   * Supplies a TraceHandler, which is stored in the fragment's performanceTracker field.
   */
  private final Provider<TraceHandler> performanceTrackerProvider;

  /**
   * Only create calls this constructor. It keeps the six providers as given, without reading them.
   */
  private TabFragmentMembersInjector(Provider<ShopListTabPresenter> presenterProvider,
      Provider<ImagePreloader> imagePreloaderProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider,
      Provider<TraceHandler> performanceTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.imagePreloaderProvider = imagePreloaderProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static MembersInjector<TabFragment> create(
      Provider<ShopListTabPresenter> presenterProvider,
      Provider<ImagePreloader> imagePreloaderProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider,
      Provider<TraceHandler> performanceTrackerProvider) {
    return new TabFragmentMembersInjector(presenterProvider, imagePreloaderProvider, componentsDelegateProvider, filtersDelegateProvider, remoteConfigManagerProvider, performanceTrackerProvider);
  }

  @Override
  public void injectMembers(TabFragment instance) {
    // The presenter is set first, through the base fragment's setter, so the base slot is filled
    // before the tab-specific fields.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    // The remaining fields are written in declaration order. If a provider's get throws, the
    // fields after it stay unset.
    injectImagePreloader(instance, imagePreloaderProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectFiltersDelegate(instance, filtersDelegateProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectPerformanceTracker(instance, performanceTrackerProvider.get());
  }

  public static void injectImagePreloader(TabFragment instance, ImagePreloader imagePreloader) {
    // A direct field write with no null check.
    instance.imagePreloader = imagePreloader;
  }

  public static void injectComponentsDelegate(TabFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectFiltersDelegate(TabFragment instance, FiltersDelegate filtersDelegate) {
    instance.filtersDelegate = filtersDelegate;
  }

  public static void injectRemoteConfigManager(TabFragment instance,
      RemoteConfigFlags remoteConfigManager) {
    // Field and value types differ by name: the remoteConfigManager field receives a
    // RemoteConfigFlags.
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectPerformanceTracker(TabFragment instance,
      TraceHandler performanceTracker) {
    // The performanceTracker field receives the TraceHandler from the provider unchanged.
    instance.performanceTracker = performanceTracker;
  }
}
