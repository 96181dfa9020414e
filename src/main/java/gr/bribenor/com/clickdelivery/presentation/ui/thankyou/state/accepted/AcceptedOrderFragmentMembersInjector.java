/*
 * Populates an AcceptedOrderFragment from five providers. create() stores them, and injectMembers
 * draws one value from each and assigns the presenter, rate-us helper, components delegate,
 * notification delegate and performance tracker in that order. The base fragment's setter handles
 * the presenter, and the static helpers here write the other fields directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import app.tracing.TraceHandler;

public final class AcceptedOrderFragmentMembersInjector implements MembersInjector {
    private final Provider componentsDelegateProvider;
    private final Provider notificationDelegateProvider;
    private final Provider performanceTrackerProvider;
    private final Provider presenterProvider;
    private final Provider rateUsHelperProvider;

    /**
     * Parameter order (presenter, rate-us helper, components delegate, notification delegate,
     * tracker) is not the field order; create() forwards arguments in this same order, so a
     * swapped argument assigns a provider to the wrong field.
     */
    private AcceptedOrderFragmentMembersInjector(Provider presenterProvider, Provider rateUsHelperProvider, Provider componentsDelegateProvider, Provider notificationDelegateProvider, Provider performanceTrackerProvider) {
        this.presenterProvider = presenterProvider;
        this.rateUsHelperProvider = rateUsHelperProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.notificationDelegateProvider = notificationDelegateProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    /**
     * Callers must keep this argument order; all five providers are raw, so a mix-up surfaces only
     * as a ClassCastException during injection.
     */
    public static MembersInjector create(Provider presenterProvider, Provider rateUsHelperProvider, Provider componentsDelegateProvider, Provider notificationDelegateProvider, Provider performanceTrackerProvider) {
        return new AcceptedOrderFragmentMembersInjector(presenterProvider, rateUsHelperProvider, componentsDelegateProvider, notificationDelegateProvider, performanceTrackerProvider);
    }

    /**
     * This and the next three helpers assign fields directly, so those fields must stay
     * package-visible and non-final.
     */
    public static void injectRateUsHelper(AcceptedOrderFragment instance, RateUsHelper helper) {
        instance.rateUsHelper = helper;
    }

    public static void injectComponentsDelegate(AcceptedOrderFragment instance, ComponentsDelegate delegate) {
        instance.componentsDelegate = delegate;
    }

    public static void injectNotificationDelegate(AcceptedOrderFragment instance, NotificationDelegate delegate) {
        instance.notificationDelegate = delegate;
    }

    public static void injectPerformanceTracker(AcceptedOrderFragment instance, TraceHandler tracker) {
        instance.performanceTracker = tracker;
    }

    public void injectMembers(Object instance) {
        // Casts the untyped argument; passing any other type throws ClassCastException.
        injectMembers((AcceptedOrderFragment) instance);
    }

    public void injectMembers(AcceptedOrderFragment instance) {
        // The presenter is assigned first through the base fragment's setter. The fragment's own
        // fields follow, each from one fresh get() call per injection.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (AcceptedOrderPresenter) this.presenterProvider.get());
        injectRateUsHelper(instance, (RateUsHelper) this.rateUsHelperProvider.get());
        injectComponentsDelegate(instance, (ComponentsDelegate) this.componentsDelegateProvider.get());
        injectNotificationDelegate(instance, (NotificationDelegate) this.notificationDelegateProvider.get());
        injectPerformanceTracker(instance, (TraceHandler) this.performanceTrackerProvider.get());
    }
}
