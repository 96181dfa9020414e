package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import dt.a_2;

import app.provider.d_2;

import app.tracing.TraceHandler;

/**
 * Sets performanceTracker on ItemsReplacementActivity from the provider each time injectMembers
 * runs.
 */
public final class ItemsReplacementActivityMembersInjector implements a_2 {
    private final d_2 performanceTrackerProvider;

    private ItemsReplacementActivityMembersInjector(d_2 valueProvider) {
        this.performanceTrackerProvider = valueProvider;
    }

    public static a_2 create(d_2 valueProvider) {
        return new ItemsReplacementActivityMembersInjector(valueProvider);
    }

    public static void injectPerformanceTracker(ItemsReplacementActivity itemsReplacementActivity, TraceHandler traceHandler) {
        itemsReplacementActivity.performanceTracker = traceHandler;
    }

    /**
     * Untyped entry point; any instance other than an ItemsReplacementActivity fails the cast with
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((ItemsReplacementActivity) instance);
    }

    public void injectMembers(ItemsReplacementActivity instance) {
        // Calls get() on every injection, so reuse of the tracker is left to the provider.
        injectPerformanceTracker(instance, (TraceHandler) this.performanceTrackerProvider.get());
    }
}
