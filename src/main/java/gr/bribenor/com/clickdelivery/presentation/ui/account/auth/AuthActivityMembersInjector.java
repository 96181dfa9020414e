/*
 * Copies six dependencies into an AuthActivity, pulling each from its own raw Provider when
 * injectMembers runs. The command invoker and the base presenter go through
 * BaseMvpActivityMembersInjector's static setters. The other four go through this class's own
 * static setters, which write AuthActivity fields directly. Instances are built only through
 * create, whose argument order matches the private constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;

import dagger.internal.Provider;

import app.tracing.TraceHandler;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.observability.EventLogger;

/**
 * Sets AuthActivity's injectable fields from six Provider sources, each read through get().
 */
public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
    /**
     * The providers are raw, so each value's type is checked only by the casts in injectMembers; a
     * provider that yields the wrong type fails there with a ClassCastException.
     */
    private final Provider commandInvokerProvider;
    private final Provider cookiesConsentDelegateProvider;
    private final Provider eventLoggerProvider;
    private final Provider languageDelegateProvider;
    private final Provider presenterProvider;
    private final Provider performanceTrackerProvider;

    /**
     * Parameters arrive in a different order from the field declarations. Every one is a raw
     * Provider, so a swapped argument still compiles and only fails when injectMembers casts its
     * value.
     */
    private AuthActivityMembersInjector(Provider commandInvokerProvider, Provider presenterProvider, Provider languageDelegateProvider, Provider cookiesConsentDelegateProvider, Provider eventLoggerProvider, Provider performanceTrackerProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
        this.languageDelegateProvider = languageDelegateProvider;
        this.cookiesConsentDelegateProvider = cookiesConsentDelegateProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    public static MembersInjector<AuthActivity> create(Provider commandInvokerProvider, Provider presenterProvider, Provider languageDelegateProvider, Provider cookiesConsentDelegateProvider, Provider eventLoggerProvider, Provider performanceTrackerProvider) {
        return new AuthActivityMembersInjector(commandInvokerProvider, presenterProvider, languageDelegateProvider, cookiesConsentDelegateProvider, eventLoggerProvider, performanceTrackerProvider);
    }

    /**
     * Calls get() on each provider once per call, so whether the activity receives a fresh or a
     * shared instance is up to each provider. The two base-class fields are set before the four
     * AuthActivity fields.
     */
    public void injectMembers(AuthActivity authActivity) {
        BaseMvpActivityMembersInjector.injectCommandInvoker(authActivity, (CommandInvoker) this.commandInvokerProvider.get());
        // The presenter source must yield an AuthPresenter2, which becomes the base presenter.
        BaseMvpActivityMembersInjector.injectSetBasePresenter(authActivity, (AuthPresenter2) this.presenterProvider.get());
        injectLanguageDelegate(authActivity, (LanguageChangePresenter) this.languageDelegateProvider.get());
        injectCookiesConsentDelegate(authActivity, (CookieConsentPrompter) this.cookiesConsentDelegateProvider.get());
        injectEventLogger(authActivity, (EventLogger) this.eventLoggerProvider.get());
        injectPerformanceTracker(authActivity, (TraceHandler) this.performanceTrackerProvider.get());
    }

    /**
     * Static so a caller can set this one field without the other providers; it assigns the value
     * as given, null included.
     */
    public static void injectLanguageDelegate(AuthActivity authActivity, LanguageChangePresenter languageChangePresenter) {
        authActivity.languageDelegate = languageChangePresenter;
    }

    public static void injectCookiesConsentDelegate(AuthActivity authActivity, CookieConsentPrompter cookieConsentPrompter) {
        authActivity.cookiesConsentDelegate = cookieConsentPrompter;
    }

    public static void injectEventLogger(AuthActivity authActivity, EventLogger eventLogger) {
        authActivity.eventLogger = eventLogger;
    }

    public static void injectPerformanceTracker(AuthActivity authActivity, TraceHandler traceHandler) {
        authActivity.performanceTracker = traceHandler;
    }
}
