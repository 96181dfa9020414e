/*
 * Injects six dependencies into a LauncherFragment. injectMembers takes one value from each stored
 * provider and assigns it: the presenter through BaseMvpFragmentMembersInjector, the other five
 * straight into the fragment's fields. Instances come only from create, which passes the providers
 * unchanged to the private constructor. Each static inject method sets a single field and can also
 * be called on its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;
import dagger.internal.Provider;
import app.tracing.TraceHandler;

public final class LauncherFragment_MembersInjector implements MembersInjector<LauncherFragment> {
    /**
     * Supplies the presenter, which is handed to the base fragment's injector rather than set on a
     * LauncherFragment field.
     */
    private final Provider<LauncherPresenter> presenterProvider;

    private final Provider<ComponentsDelegate> componentsDelegateProvider;

    /**
     * Feeds the remoteConfigManager field with a RemoteConfigFlags value.
     */
    private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

    private final Provider<NotificationDelegate> notificationDelegateProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * Feeds the performanceTracker field with a TraceHandler value.
     */
    private final Provider<TraceHandler> performanceTrackerProvider;

    private LauncherFragment_MembersInjector(
            Provider<LauncherPresenter> presenterProvider,
            Provider<ComponentsDelegate> componentsDelegateProvider,
            Provider<RemoteConfigFlags> remoteConfigManagerProvider,
            Provider<NotificationDelegate> notificationDelegateProvider,
            Provider<EventBus> eventBusProvider,
            Provider<TraceHandler> performanceTrackerProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.notificationDelegateProvider = notificationDelegateProvider;
        this.eventBusProvider = eventBusProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    /**
     * Only stores the providers; no dependency is resolved until injectMembers runs.
     */
    public static MembersInjector<LauncherFragment> create(
            Provider<LauncherPresenter> presenterProvider,
            Provider<ComponentsDelegate> componentsDelegateProvider,
            Provider<RemoteConfigFlags> remoteConfigManagerProvider,
            Provider<NotificationDelegate> notificationDelegateProvider,
            Provider<EventBus> eventBusProvider,
            Provider<TraceHandler> performanceTrackerProvider) {
        return new LauncherFragment_MembersInjector(presenterProvider, componentsDelegateProvider, remoteConfigManagerProvider, notificationDelegateProvider, eventBusProvider, performanceTrackerProvider);
    }

    @Override
    public void injectMembers(LauncherFragment instance) {
        // The presenter is injected first, then the other five fields in declaration order; if a
        // provider throws, injection stops partway and the later fields stay unset.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
        injectComponentsDelegate(instance, componentsDelegateProvider.get());
        injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
        injectNotificationDelegate(instance, notificationDelegateProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectPerformanceTracker(instance, performanceTrackerProvider.get());
    }

    /**
     * A plain field write with no null check, so passing null leaves the field null.
     */
    public static void injectComponentsDelegate(LauncherFragment instance,
            ComponentsDelegate componentsDelegate) {
        instance.componentsDelegate = componentsDelegate;
    }

    public static void injectRemoteConfigManager(LauncherFragment instance,
            RemoteConfigFlags remoteConfigManager) {
        instance.remoteConfigManager = remoteConfigManager;
    }

    public static void injectNotificationDelegate(LauncherFragment instance,
            NotificationDelegate notificationDelegate) {
        instance.notificationDelegate = notificationDelegate;
    }

    public static void injectEventBus(LauncherFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectPerformanceTracker(LauncherFragment instance,
            TraceHandler performanceTracker) {
        instance.performanceTracker = performanceTracker;
    }
}
