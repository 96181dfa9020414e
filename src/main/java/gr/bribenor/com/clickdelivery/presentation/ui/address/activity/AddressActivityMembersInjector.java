/*
 * Fills an AddressActivity's injected fields from four providers. injectMembers first sets the two
 * fields that BaseMvpActivity owns, through BaseMvpActivityMembersInjector, and then sets the
 * activity's own location helper and performance tracker. The static inject methods can also be
 * called on their own to set a single field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import app.tracing.TraceHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressActivityMembersInjector implements MembersInjector<AddressActivity> {
  // The providers are raw, so each get() result is cast at injection time; a provider of the wrong
  // type shows up as a ClassCastException in injectMembers, not in create.
  private final Provider commandInvokerProvider;

  private final Provider presenterProvider;

  private final Provider locationHelperProvider;

  private final Provider performanceTrackerProvider;

  private AddressActivityMembersInjector(Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider locationHelperProvider,
      Provider performanceTrackerProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider locationHelperProvider,
      Provider performanceTrackerProvider) {
    return new AddressActivityMembersInjector(commandInvokerProvider, presenterProvider, locationHelperProvider, performanceTrackerProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (CommandInvoker) commandInvokerProvider.get());
    // The presenter is cast to AddressPresenter but stored through the base-class setter.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (AddressPresenter) presenterProvider.get());
    injectLocationHelper(instance, (LocationHelper2) locationHelperProvider.get());
    injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
  }

  public static void injectLocationHelper(AddressActivity instance, LocationHelper2 locationHelper) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.locationHelper = locationHelper;
  }

  public static void injectPerformanceTracker(AddressActivity instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }
}
