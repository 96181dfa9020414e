/*
 * Sets the injectable fields of a ThankYouActivity from three providers. create() builds the
 * injector, and injectMembers pulls one value from each provider and assigns the command invoker,
 * presenter and performance tracker in that order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import app.tracing.TraceHandler;

public final class ThankYouActivityMembersInjector implements MembersInjector {
    private final Provider commandInvokerProvider;
    private final Provider performanceTrackerProvider;
    private final Provider presenterProvider;

    /**
     * Parameter order differs from the field declaration order, so callers of create() must pass
     * the command invoker, presenter and tracker in exactly this order.
     */
    private ThankYouActivityMembersInjector(Provider commandInvokerProvider, Provider presenterProvider, Provider performanceTrackerProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    public static MembersInjector create(Provider commandInvokerProvider, Provider presenterProvider, Provider performanceTrackerProvider) {
        return new ThankYouActivityMembersInjector(commandInvokerProvider, presenterProvider, performanceTrackerProvider);
    }

    /**
     * Writes the field directly, so performanceTracker must stay visible to this package.
     */
    public static void injectPerformanceTracker(ThankYouActivity instance, TraceHandler tracker) {
        instance.performanceTracker = tracker;
    }

    public void injectMembers(Object instance) {
        // Untyped entry point; any object that is not a ThankYouActivity fails with
        // ClassCastException.
        injectMembers((ThankYouActivity) instance);
    }

    public void injectMembers(ThankYouActivity instance) {
        // Each get() is called per injection, so the provider decides whether instances are
        // shared. The raw providers need these casts, and a provider of the wrong type fails here.
        BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (CommandInvoker) this.commandInvokerProvider.get());
        BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (ThankYouPresenter) this.presenterProvider.get());
        injectPerformanceTracker(instance, (TraceHandler) this.performanceTrackerProvider.get());
    }
}
