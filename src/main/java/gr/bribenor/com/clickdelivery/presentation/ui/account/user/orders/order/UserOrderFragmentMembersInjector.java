/*
 * Dagger members injector for UserOrderFragment. Each injectMembers call takes a fresh value from
 * both providers, sets the presenter through the base fragment's injector, and assigns the
 * performance tracker field directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import dagger.internal.Provider;

import app.tracing.TraceHandler;

public final class UserOrderFragmentMembersInjector implements MembersInjector {
    private final Provider performanceTrackerProvider;
    private final Provider presenterProvider;

    /**
     * Takes the presenter provider first and the tracker provider second, matching create;
     * swapping them only shows up as a cast failure at injection.
     */
    private UserOrderFragmentMembersInjector(
            Provider presenterProvider, Provider performanceTrackerProvider
    ) {
        this.presenterProvider = presenterProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    public void injectMembers(Object instance) {
        injectMembers((UserOrderFragment) instance);
    }

    public void injectMembers(UserOrderFragment instance) {
        // The raw providers are cast here, so the presenter provider must yield an OrderPresenter
        // and the other a TraceHandler, or injection fails with ClassCastException.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (OrderPresenter) presenterProvider.get());
        injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
    }

    public static MembersInjector create(
            Provider presenterProvider, Provider performanceTrackerProvider
    ) {
        return new UserOrderFragmentMembersInjector(presenterProvider, performanceTrackerProvider);
    }

    public static void injectPerformanceTracker(
            UserOrderFragment instance, TraceHandler performanceTracker
    ) {
        instance.performanceTracker = performanceTracker;
    }
}
