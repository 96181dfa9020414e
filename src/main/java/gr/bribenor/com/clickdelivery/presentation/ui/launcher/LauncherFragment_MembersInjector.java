package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;

import dt.a_2;
import m20.c_2;
import app.provider.d_2;
import app.tracing.TraceHandler;

/**
 * Fills LauncherFragment's injected fields from six providers.
 */
public final class LauncherFragment_MembersInjector implements a_2<LauncherFragment> {
    private final d_2<LauncherPresenter> presenterProvider;

    private final d_2<ComponentsDelegate> componentsDelegateProvider;

    private final d_2<RemoteConfigFlags> remoteConfigManagerProvider;

    private final d_2<NotificationDelegate> notificationDelegateProvider;

    private final d_2<c_2> eventBusProvider;

    private final d_2<TraceHandler> performanceTrackerProvider;

    /**
     * Private, so instances come only from create(). Providers are stored as given, with no null
     * checks.
     */
    private LauncherFragment_MembersInjector(
            d_2<LauncherPresenter> presenterProvider,
            d_2<ComponentsDelegate> componentsDelegateProvider,
            d_2<RemoteConfigFlags> remoteConfigManagerProvider,
            d_2<NotificationDelegate> notificationDelegateProvider,
            d_2<c_2> eventBusProvider,
            d_2<TraceHandler> performanceTrackerProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.notificationDelegateProvider = notificationDelegateProvider;
        this.eventBusProvider = eventBusProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    /**
     * Factory in place of the private constructor. The argument order must match the
     * constructor's.
     */
    public static a_2<LauncherFragment> create(
            d_2<LauncherPresenter> presenterProvider,
            d_2<ComponentsDelegate> componentsDelegateProvider,
            d_2<RemoteConfigFlags> remoteConfigManagerProvider,
            d_2<NotificationDelegate> notificationDelegateProvider,
            d_2<c_2> eventBusProvider,
            d_2<TraceHandler> performanceTrackerProvider) {
        return new LauncherFragment_MembersInjector(presenterProvider, componentsDelegateProvider, remoteConfigManagerProvider, notificationDelegateProvider, eventBusProvider, performanceTrackerProvider);
    }

    /**
     * Each call makes all six get() calls, so calling it twice reassigns every field.
     */
    @Override
    public void injectMembers(LauncherFragment instance) {
        // The presenter goes through BaseMvpFragmentMembersInjector. The other five fields use
        // this class's static setters.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
        injectComponentsDelegate(instance, componentsDelegateProvider.get());
        injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
        injectNotificationDelegate(instance, notificationDelegateProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectPerformanceTracker(instance, performanceTrackerProvider.get());
    }

    /**
     * Assigns the field directly, so LauncherFragment.componentsDelegate must stay visible to this
     * package.
     */
    public static void injectComponentsDelegate(LauncherFragment instance,
            ComponentsDelegate componentsDelegate) {
        instance.componentsDelegate = componentsDelegate;
    }

    /**
     * Usable without an injector instance. Like the other setters, it writes the field directly.
     */
    public static void injectRemoteConfigManager(LauncherFragment instance,
            RemoteConfigFlags remoteConfigManager) {
        instance.remoteConfigManager = remoteConfigManager;
    }

    public static void injectNotificationDelegate(LauncherFragment instance,
            NotificationDelegate notificationDelegate) {
        instance.notificationDelegate = notificationDelegate;
    }

    public static void injectEventBus(LauncherFragment instance, c_2 eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectPerformanceTracker(LauncherFragment instance,
            TraceHandler performanceTracker) {
        instance.performanceTracker = performanceTracker;
    }
}
