package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bribenor.domain.cache.DeliveryCache;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.tracing.TraceHandler;
import app.storage.KeyValueStorage;
import com.bribenor.data.database.dao.TranslationDao;
import com.bribenor.domain.repository.StorageRepository;
import gr.bribenor.com.clickdelivery.di.module.AppStateFactory;
import gr.bribenor.com.clickdelivery.di.module.ApplicationScopeFactory;
import gr.bribenor.com.clickdelivery.di.module.CustomImageFactoryFactory;
import gr.bribenor.com.clickdelivery.di.module.DatabaseFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkJalnetecServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RetrofitFactory;
import gr.bribenor.com.clickdelivery.di.module.StorageFactory;
import gr.bribenor.com.clickdelivery.di.module.TranslationsDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.BrameViaScoreFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.FirebasePerformanceFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.PerformanceTrackingAttributesProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.PerformanceTrackingManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.observability.ScreenPerformanceConfigFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.StorageRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.ConfigurationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.AppStateRepositoryFactory;
import gr.bribenor.com.clickdelivery.di.module.repository.ConfigurationRepositoryFactory;
import app.di3.ConfigurationUseCaseFactory;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import gr.bribenor.com.clickdelivery.observability.performancekit.PerformanceKitActivator;
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivityMembersInjector;
import image.custom.ImageProvider;
import network.NetworkJalnetecService;
import observability.firebase.FirebaseTraceTracker;
import performance.PerformanceTrackingManager;
import tracing.CompositeTracer;
import android.app.Application;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerFactoryFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashModule;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The application component, written by hand in the shape Dagger gives it (SingletonC, then one
 * nested implementation per Hilt component): App and the start chain (SplashActivity,
 * ExploreShopsActivity, TabsNavigationFragment, LauncherFragment) first; each further screen adds its
 * inject method to ActivityCImpl or FragmentCImpl.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Still to come with the use-case graph (their providers wait on names other parts settle:
   * EventLogger, UserAttributeSetter, CommandInvoker, the repository factories' provider type):
   * authenticationUseCase, cartUseCase, eventLogger,
   * notificationActionHandler, pushNotificationUseCase, userManagerRepository, userUseCase.
   */
  private static final class SingletonCImpl extends AppComponent {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    Provider<Context> contextProvider;

    Provider<DeliveryCache> memoryCacheProvider;

    Provider<EventBus> eventBusProvider;

    Provider<RemoteConfigFlags> remoteConfigManagerProvider;

    Provider<VideoPlayerPool> mediaPlayerProvider;

    Provider<Application> provideApplicationProvider;

    Provider<CoroutineDispatcher> provideIoDispatcherProvider;

    Provider provideApplicationScopeProvider;

    Provider<KeyValueStorage> provideStorageProvider;

    Provider<StorageRepository> provideStorageRepositoryProvider;

    Provider provideFirebasePerformanceProvider;

    Provider<TraceHandler> performanceTrackerProvider;

    Provider providePerformanceTrackingAttributesProvider;

    Provider<PerformanceTrackingManager> providePerformanceTrackingManagerProvider;

    Provider provideBrameViaScoreProvider;

    Provider<PerformanceKitActivator> performanceKitActivatorProvider;

    Provider provideAppStateProvider;

    Provider<ImageProvider> customImageFactoryProvider;

    Provider provideDatabaseProvider;

    Provider<TranslationDao> provideTranslationsDaoProvider;

    Provider provideRetrofitProvider;

    Provider<NetworkJalnetecService> provideNetworkJalnetecServiceProvider;

    Provider provideUserManagerProvider;

    Provider provideConfigurationServiceProvider;

    Provider provideConfigurationRepositoryProvider;

    Provider provideAppStateRepositoryProvider;

    Provider<ConfigurationUseCase> provideConfigurationUseCaseProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      this.memoryCacheProvider = DoubleCheck.provider(MemoryCacheFactory.create());
      this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create());
      this.remoteConfigManagerProvider = DoubleCheck.provider(RemoteConfigManagerFactory.create());
      this.mediaPlayerProvider = DoubleCheck.provider(MediaPlayerProviderFactory.create(
          DoubleCheck.provider(MediaPlayerFactoryFactory.create(contextProvider)),
          DoubleCheck.provider(MediaPlayerCacheFactory.create(contextProvider)), contextProvider));
      this.provideApplicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModuleParam);
      this.provideIoDispatcherProvider = IoDispatcherFactory.create();
      this.provideApplicationScopeProvider = DoubleCheck.provider(ApplicationScopeFactory.create(provideIoDispatcherProvider));
      this.provideStorageProvider = DoubleCheck.provider(StorageFactory.create(contextProvider));
      this.provideStorageRepositoryProvider = DoubleCheck.provider(StorageRepositoryFactory.create(provideStorageProvider));
      this.provideFirebasePerformanceProvider = FirebasePerformanceFactory.create();
      // TraceHandler is CompositeTracer over the set of tracers; FirebaseTraceTracker is the only
      // TraceHandler of the tree besides the composite.
      this.performanceTrackerProvider = DoubleCheck.provider(new Provider<TraceHandler>() {
        @Override
        public TraceHandler get() {
          return new CompositeTracer(Collections.<TraceHandler>singleton(new FirebaseTraceTracker((com.google.firebase.perf.FirebasePerformance) provideFirebasePerformanceProvider.get())));
        }
      });
      this.providePerformanceTrackingAttributesProvider = DoubleCheck.provider(PerformanceTrackingAttributesProviderFactory.create(provideApplicationProvider));
      this.providePerformanceTrackingManagerProvider = DoubleCheck.provider(PerformanceTrackingManagerFactory.create(providePerformanceTrackingAttributesProvider));
      this.provideBrameViaScoreProvider = DoubleCheck.provider(BrameViaScoreFactory.create(provideApplicationProvider, providePerformanceTrackingManagerProvider, ScreenPerformanceConfigFactory.create()));
      this.performanceKitActivatorProvider = DoubleCheck.provider(new Provider<PerformanceKitActivator>() {
        @Override
        public PerformanceKitActivator get() {
          return new PerformanceKitActivator((bramevia.BrameViaScore) provideBrameViaScoreProvider.get(), (CoroutineScope) provideApplicationScopeProvider.get(), provideIoDispatcherProvider.get());
        }
      });
      this.provideAppStateProvider = AppStateFactory.create();
      this.customImageFactoryProvider = DoubleCheck.provider(CustomImageFactoryFactory.create(provideAppStateProvider, remoteConfigManagerProvider));
      this.provideDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider));
      this.provideTranslationsDaoProvider = TranslationsDaoFactory.create(provideDatabaseProvider);
      this.provideRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create());
      this.provideNetworkJalnetecServiceProvider = DoubleCheck.provider(NetworkJalnetecServiceFactory.create(provideRetrofitProvider));
      this.provideUserManagerProvider = UserManagerFactory.create();
      this.provideConfigurationServiceProvider = DoubleCheck.provider(ConfigurationServiceFactory.create(provideRetrofitProvider));
      this.provideConfigurationRepositoryProvider = DoubleCheck.provider(ConfigurationRepositoryFactory.create(provideConfigurationServiceProvider, provideIoDispatcherProvider));
      this.provideAppStateRepositoryProvider = DoubleCheck.provider(AppStateRepositoryFactory.create(provideAppStateProvider));
      this.provideConfigurationUseCaseProvider = DoubleCheck.provider(ConfigurationUseCaseFactory.create(provideConfigurationRepositoryProvider, provideAppStateRepositoryProvider, provideStorageRepositoryProvider, memoryCacheProvider));
    }

    @Override
    public ConfigurationUseCase configurationUseCase() {
      return provideConfigurationUseCaseProvider.get();
    }

    @Override
    public ImageProvider customImageFactory() {
      return customImageFactoryProvider.get();
    }

    @Override
    public TraceHandler performanceTracker() {
      return performanceTrackerProvider.get();
    }

    @Override
    public NetworkJalnetecService jalnetecService() {
      return provideNetworkJalnetecServiceProvider.get();
    }

    @Override
    public RemoteConfigFlags remoteConfigManager() {
      return remoteConfigManagerProvider.get();
    }

    @Override
    public KeyValueStorage storage() {
      return provideStorageProvider.get();
    }

    @Override
    public StorageRepository storageRepository() {
      return provideStorageRepositoryProvider.get();
    }

    @Override
    public TranslationDao translationDao() {
      return provideTranslationsDaoProvider.get();
    }

    @Override
    public void injectNotificationDismissReceiver(NotificationDismissReceiver notificationDismissReceiver) {
      NotificationDismissReceiverMembersInjector.injectStorageRepository(notificationDismissReceiver, provideStorageRepositoryProvider.get());
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    private App injectApp2(App instance) {
      instance.memoryCache = memoryCacheProvider.get();
      instance.mediaPlayerProvider = mediaPlayerProvider.get();
      instance.remoteConfigManager = remoteConfigManagerProvider.get();
      instance.storageRepository = provideStorageRepositoryProvider.get();
      instance.performanceKitTrackingManager = providePerformanceTrackingManagerProvider.get();
      instance.performanceKitActivator = performanceKitActivatorProvider.get();
      return instance;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedCImpl build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ActivityCBuilder implements ActivityComponent.ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityCImpl build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity) {
      };
    }
  }

  /**
   * Abstract until every activity's inject method stands here; the start chain comes first.
   */
  private abstract static class ActivityCImpl extends ActivityComponent {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ActivityCImpl activityCImpl = this;

    final Activity activity;

    Provider<CommandInvoker> commandInvokerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      // One command channel per activity: its fragments and delegates share it.
      this.commandInvokerProvider = DoubleCheck.provider(new Provider<CommandInvoker>() {
        @Override
        public CommandInvoker get() {
          return new CommandInvoker();
        }
      });
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // SplashViewModel is the start chain's Hilt view model.
      return Collections.singletonMap(gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel.class, SplashModule.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      SplashActivityMembersInjector.injectLocationHelper(activity, new LocationHelper2());
      // componentsDelegate (DelegatesModule: DeliveryCache, VideoPlayerPool, the activity,
      // dispatcher, CartUseCase) follows with the use-case graph.
      SplashActivityMembersInjector.injectPerformanceTracker(activity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectExploreShopsActivity(ExploreShopsActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, commandInvokerProvider.get());
      // AddressSelectionPresenter and CookieConsentPrompter (UserUseCase) follow with the use-case
      // graph.
      ExploreShopsActivityMembersInjector.injectPerformanceTracker(activity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectAddressComposeActivity(AddressComposeActivity activity) {
      AddressComposeActivityMembersInjector.injectLocationHelper(activity, new LocationHelper2());
      AddressComposeActivityMembersInjector.injectPerformanceTracker(activity, singletonCImpl.performanceTrackerProvider.get());
    }

    @Override
    public void injectNotificationHandlingActivity(NotificationHandlingActivity activity) {
      // NotificationHandlingActivity_MembersInjector: DeepLinkHandler.
    }
  }

  private static final class FragmentCBuilder implements FragmentInjectingComponent.FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjectingComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment) {
      };
    }
  }

  /**
   * Abstract until every fragment's inject method stands here; the start chain comes first.
   */
  private abstract static class FragmentCImpl extends FragmentInjectingComponent {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ActivityCImpl activityCImpl;

    final Fragment fragment;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragmentParam;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      throw new UnsupportedOperationException("no view with fragment bindings");
    }

    @Override
    public void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment) {
      // TabsNavigationFragment has no own @Inject fields; base fragment members follow with the base
      // layer.
    }

    @Override
    public void injectLauncherFragment(LauncherFragment launcherFragment) {
      // LauncherPresenter (LauncherPresenterImpl), ComponentsDelegate and NotificationDelegate
      // (DeepLinkHandler) follow with the use-case graph.
      LauncherFragment_MembersInjector.injectRemoteConfigManager(launcherFragment, singletonCImpl.remoteConfigManagerProvider.get());
      LauncherFragment_MembersInjector.injectEventBus(launcherFragment, singletonCImpl.eventBusProvider.get());
      LauncherFragment_MembersInjector.injectPerformanceTracker(launcherFragment, singletonCImpl.performanceTrackerProvider.get());
    }
  }

  private static final class ViewCBuilder implements ViewComponent.ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      throw new UnsupportedOperationException("ViewCImpl follows with OrderTrackingMapView");
    }
  }

  private static final class ServiceCBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      throw new UnsupportedOperationException("ServiceCImpl follows with HuaweiMessagingService");
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private androidx.lifecycle.SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      // The ViewModelCImpl's HiltViewModelMap holds SplashViewModel's provider (16 constructor
      // arguments: user, configuration, authentication, address, launcher, deeplink, cart and
      // jalnetec use cases, RemoteConfigFlags, DeliveryCache, EventBus, TestUserSeeder,
      // StorageRepository, two CoroutineDispatchers, TraceHandler).
      throw new UnsupportedOperationException("ViewModelCImpl follows with the use cases");
    }
  }
}
