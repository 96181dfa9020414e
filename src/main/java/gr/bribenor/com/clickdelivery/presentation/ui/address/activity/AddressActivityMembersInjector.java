package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import app.tracing.TraceHandler;

/**
 * Fills AddressActivity fields from four raw providers; each value is cast at use, so a provider
 * of the wrong type fails with ClassCastException inside injectMembers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressActivityMembersInjector implements dt.a_2<AddressActivity> {
  private final pt.d_2 commandInvokerProvider;

  private final pt.d_2 presenterProvider;

  private final pt.d_2 locationHelperProvider;

  private final pt.d_2 performanceTrackerProvider;

  private AddressActivityMembersInjector(pt.d_2 commandInvokerProvider,
      pt.d_2 presenterProvider,
      pt.d_2 locationHelperProvider,
      pt.d_2 performanceTrackerProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  // Stores the providers only; get() is not called until injectMembers.
  public static dt.a_2<AddressActivity> create(
      pt.d_2 commandInvokerProvider,
      pt.d_2 presenterProvider,
      pt.d_2 locationHelperProvider,
      pt.d_2 performanceTrackerProvider) {
    return new AddressActivityMembersInjector(commandInvokerProvider, presenterProvider, locationHelperProvider, performanceTrackerProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    // The base-class fields are set before the AddressActivity ones, and each provider's get() is
    // called once per injection.
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (CommandInvoker) commandInvokerProvider.get());
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (AddressPresenter) presenterProvider.get());
    injectLocationHelper(instance, (LocationHelper2) locationHelperProvider.get());
    injectPerformanceTracker(instance, (TraceHandler) performanceTrackerProvider.get());
  }

  // Writes the field directly, so locationHelper must stay visible to this package.
  public static void injectLocationHelper(AddressActivity instance, LocationHelper2 locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPerformanceTracker(AddressActivity instance,
      TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }
}
