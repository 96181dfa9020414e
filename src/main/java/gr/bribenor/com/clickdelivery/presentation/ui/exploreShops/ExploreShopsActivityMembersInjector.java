/*
 * Dagger members injector for ExploreShopsActivity that sets four dependencies from four providers
 * on each injectMembers call. The command invoker and presenter go through
 * BaseMvpActivityMembersInjector, since those fields belong to the base activity. The static
 * helpers below write the cookie-consent prompter and trace handler straight into this activity's
 * own fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import app.tracing.TraceHandler;

public final class ExploreShopsActivityMembersInjector implements MembersInjector {
  private final Provider commandInvokerProvider;

  private final Provider presenterProvider;

  private final Provider cookiesConsentDelegateProvider;

  private final Provider performanceTrackerProvider;

  /**
   * Private, so instances come only from create, which takes the providers in the same order.
   */
  private ExploreShopsActivityMembersInjector(Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider cookiesConsentDelegateProvider,
      Provider performanceTrackerProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.cookiesConsentDelegateProvider = cookiesConsentDelegateProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static MembersInjector create(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider cookiesConsentDelegateProvider,
      Provider performanceTrackerProvider) {
    return new ExploreShopsActivityMembersInjector(commandInvokerProvider, presenterProvider, cookiesConsentDelegateProvider, performanceTrackerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((ExploreShopsActivity) instance);
  }

  /**
   * Fields are set in a fixed order, base-class members first. Each provider's get is called once
   * per injection, and each cast throws ClassCastException if its provider yields another type.
   */
  public void injectMembers(ExploreShopsActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (CommandInvoker) commandInvokerProvider.get());
    // The presenter provider must yield an AddressSelectionPresenter.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (AddressSelectionPresenter) presenterProvider.get());
    injectCookiesConsentDelegate(instance, (CookieConsentPrompter) cookiesConsentDelegateProvider.get());
    injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the field must be visible to
   * this package.
   */
  public static void injectCookiesConsentDelegate(ExploreShopsActivity instance,
      CookieConsentPrompter cookiesConsentDelegate) {
    instance.cookiesConsentDelegate = cookiesConsentDelegate;
  }

  public static void injectPerformanceTracker(ExploreShopsActivity instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }
}
