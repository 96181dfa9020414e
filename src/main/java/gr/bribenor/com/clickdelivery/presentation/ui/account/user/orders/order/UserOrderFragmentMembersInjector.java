package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import app.provider.d_2;

import app.tracing.TraceHandler;

/**
 * Fills a UserOrderFragment's base presenter and performance tracker from the two providers it
 * holds.
 */
public final class UserOrderFragmentMembersInjector implements dt.a_2 {
    private final d_2 performanceTrackerProvider;
    private final d_2 presenterProvider;

    /**
     * The parameters come as presenter, then tracker, and create passes them in that same order.
     */
    private UserOrderFragmentMembersInjector(
            d_2 presenterProvider, d_2 performanceTrackerProvider
    ) {
        this.presenterProvider = presenterProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    /**
     * Untyped entry point; anything but a UserOrderFragment fails the cast.
     */
    public void injectMembers(Object instance) {
        injectMembers((UserOrderFragment) instance);
    }

    /**
     * The presenter is set before the tracker. Each provider's get() is called once per injection.
     */
    public void injectMembers(UserOrderFragment instance) {
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (OrderPresenter) presenterProvider.get());
        injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
    }

    public static dt.a_2 create(
            d_2 presenterProvider, d_2 performanceTrackerProvider
    ) {
        return new UserOrderFragmentMembersInjector(presenterProvider, performanceTrackerProvider);
    }

    public static void injectPerformanceTracker(
            UserOrderFragment instance, TraceHandler performanceTracker
    ) {
        instance.performanceTracker = performanceTracker;
    }
}
