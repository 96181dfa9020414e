/*
 * Sets the performanceTracker field of an ItemsReplacementActivity from a TraceHandler supplied by
 * a provider. create wraps the provider; each injectMembers call asks the provider for a value
 * with get and hands it to injectPerformanceTracker, which writes the field directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import dagger.MembersInjector;

import dagger.internal.Provider;

import app.tracing.TraceHandler;

public final class ItemsReplacementActivityMembersInjector implements MembersInjector {
    private final Provider performanceTrackerProvider;

    private ItemsReplacementActivityMembersInjector(Provider valueProvider) {
        this.performanceTrackerProvider = valueProvider;
    }

    public static MembersInjector create(Provider valueProvider) {
        return new ItemsReplacementActivityMembersInjector(valueProvider);
    }

    public static void injectPerformanceTracker(ItemsReplacementActivity itemsReplacementActivity, TraceHandler traceHandler) {
        itemsReplacementActivity.performanceTracker = traceHandler;
    }

    public void injectMembers(Object instance) {
        // The Object overload casts, so passing anything other than an ItemsReplacementActivity
        // throws ClassCastException.
        injectMembers((ItemsReplacementActivity) instance);
    }

    public void injectMembers(ItemsReplacementActivity instance) {
        injectPerformanceTracker(instance, (TraceHandler) this.performanceTrackerProvider.get());
    }
}
