/*
 * Fills the injectable fields of a UserAccountActivity from four providers. injectMembers first
 * sets the two fields that belong to the base activity through BaseMvpActivityMembersInjector: the
 * command invoker and the base presenter, which here comes from a PendingReviewPresenterImpl
 * provider. It then sets the language delegate and the performance tracker directly. Every call
 * asks each provider again with get(), so the value each field receives depends on how its
 * provider is scoped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import dagger.MembersInjector;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import app.tracing.TraceHandler;

public final class UserAccountActivity_MembersInjector implements MembersInjector<UserAccountActivity> {
    private final Provider<CommandInvoker> commandInvokerProvider;
    private final Provider<TraceHandler> performanceTrackerProvider;
    private final Provider<PendingReviewPresenterImpl> presenterProvider;
    private final Provider<LanguageChangePresenter> languageDelegateProvider;

    /**
     * The parameter order differs from the field order, so callers must follow this signature and
     * create(): invoker, presenter, language delegate, tracker.
     */
    private UserAccountActivity_MembersInjector(Provider<CommandInvoker> commandInvokerProvider, Provider<PendingReviewPresenterImpl> presenterProvider, Provider<LanguageChangePresenter> languageDelegateProvider, Provider<TraceHandler> performanceTrackerProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
        this.languageDelegateProvider = languageDelegateProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    public static MembersInjector<UserAccountActivity> create(Provider<CommandInvoker> commandInvokerProvider, Provider<PendingReviewPresenterImpl> presenterProvider, Provider<LanguageChangePresenter> languageDelegateProvider, Provider<TraceHandler> performanceTrackerProvider) {
        return new UserAccountActivity_MembersInjector(commandInvokerProvider, presenterProvider, languageDelegateProvider, performanceTrackerProvider);
    }

    /**
     * Writes straight to the field, so languageDelegate must stay visible to this package; the
     * static form lets single fields be set without an injector instance.
     */
    public static void injectLanguageDelegate(UserAccountActivity userAccountActivity, LanguageChangePresenter languageChangePresenter) {
        userAccountActivity.languageDelegate = languageChangePresenter;
    }

    public static void injectPerformanceTracker(UserAccountActivity userAccountActivity, TraceHandler traceHandler) {
        userAccountActivity.performanceTracker = traceHandler;
    }

    public void injectMembers(UserAccountActivity userAccountActivity) {
        // Base class fields are set before this class's own fields.
        BaseMvpActivityMembersInjector.injectCommandInvoker(userAccountActivity, this.commandInvokerProvider.get());
        BaseMvpActivityMembersInjector.injectSetBasePresenter(userAccountActivity, this.presenterProvider.get());
        injectLanguageDelegate(userAccountActivity, this.languageDelegateProvider.get());
        injectPerformanceTracker(userAccountActivity, this.performanceTrackerProvider.get());
    }
}
