/*
 * Dagger members injector for CheckoutActivity, holding one provider per dependency. injectMembers
 * takes a value from each provider in a fixed order. The command invoker and presenter go through
 * BaseMvpActivityMembersInjector's base-class setters. The remaining six values (notification
 * delegate, cart bottom sheet delegate, components delegate, trace handler, delivery method
 * handler and cart use case) are written to the activity's fields through the static inject
 * methods here. Each value passes through Class.cast before it is set, so a provider of the wrong
 * type throws at that step, leaving the fields set before it already in place.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import com.bribenor.domain.usecase.CartUseCase;

import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class CheckoutActivityMembersInjector implements MembersInjector<CheckoutActivity> {
  /**
   * All providers are untyped; each get() result is checked by the Class.cast in injectMembers, so
   * each provider must return the type named there, for example CheckoutPresenter for
   * presenterProvider.
   */
  private final Provider commandInvokerProvider;

  private final Provider presenterProvider;

  private final Provider notificationDelegateProvider;

  private final Provider cartItemsBottomSheetDelegateProvider;

  private final Provider componentsDelegateProvider;

  private final Provider performanceTrackerProvider;

  private final Provider deliveryMethodsDelegateProvider;

  private final Provider cartUseCaseProvider;

  /**
   * Private; callers go through create, whose parameter order must match this constructor's.
   */
  private CheckoutActivityMembersInjector(Provider commandInvokerProvider,
      Provider presenterProvider, Provider notificationDelegateProvider,
      Provider cartItemsBottomSheetDelegateProvider,
      Provider componentsDelegateProvider, Provider performanceTrackerProvider,
      Provider deliveryMethodsDelegateProvider, Provider cartUseCaseProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.deliveryMethodsDelegateProvider = deliveryMethodsDelegateProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  /**
   * The eight parameters are positional and all of type Provider, so swapping two of them compiles
   * but fails at the matching cast in injectMembers.
   */
  public static MembersInjector<CheckoutActivity> create(Provider commandInvokerProvider,
      Provider presenterProvider, Provider notificationDelegateProvider,
      Provider cartItemsBottomSheetDelegateProvider,
      Provider componentsDelegateProvider, Provider performanceTrackerProvider,
      Provider deliveryMethodsDelegateProvider, Provider cartUseCaseProvider) {
    return new CheckoutActivityMembersInjector(commandInvokerProvider, presenterProvider, notificationDelegateProvider, cartItemsBottomSheetDelegateProvider, componentsDelegateProvider, performanceTrackerProvider, deliveryMethodsDelegateProvider, cartUseCaseProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Base-class members are set first, so the invoker and presenter are in place before the
    // checkout-specific fields.
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, CommandInvoker.class.cast(commandInvokerProvider.get()));
    // Class.cast throws unless the value is a CheckoutPresenter, and it passes null through
    // unchanged.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, CheckoutPresenter.class.cast(presenterProvider.get()));
    injectNotificationDelegate(instance, NotificationDelegate.class.cast(notificationDelegateProvider.get()));
    injectCartItemsBottomSheetDelegate(instance, CartBottomSheetDelegate.class.cast(cartItemsBottomSheetDelegateProvider.get()));
    injectComponentsDelegate(instance, ComponentsDelegate.class.cast(componentsDelegateProvider.get()));
    // The performance tracker field takes an app.tracing.TraceHandler.
    injectPerformanceTracker(instance, app.tracing.TraceHandler.class.cast(performanceTrackerProvider.get()));
    injectDeliveryMethodsDelegate(instance, DeliveryMethodHandler.class.cast(deliveryMethodsDelegateProvider.get()));
    injectCartUseCase(instance, CartUseCase.class.cast(cartUseCaseProvider.get()));
  }

  /**
   * These static setters write package-visible CheckoutActivity fields directly, so renaming those
   * fields or narrowing their visibility breaks this class.
   */
  public static void injectNotificationDelegate(CheckoutActivity instance,
      NotificationDelegate notificationDelegate) {
    instance.notificationDelegate = notificationDelegate;
  }

  public static void injectCartItemsBottomSheetDelegate(CheckoutActivity instance,
      CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
    instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
  }

  public static void injectComponentsDelegate(CheckoutActivity instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectPerformanceTracker(CheckoutActivity instance,
      app.tracing.TraceHandler performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }

  public static void injectDeliveryMethodsDelegate(CheckoutActivity instance,
      DeliveryMethodHandler deliveryMethodsDelegate) {
    instance.deliveryMethodsDelegate = deliveryMethodsDelegate;
  }

  public static void injectCartUseCase(CheckoutActivity instance, CartUseCase cartUseCase) {
    instance.cartUseCase = cartUseCase;
  }
}
