/*
 * Fills four dependencies of an UpsellReminderActivity from Dagger providers. The command invoker
 * and presenter go through BaseMvpActivityMembersInjector's helpers, then the cart bottom-sheet
 * delegate and cart use case through this class's own static setters. Each injectMembers call
 * takes one value from every provider, casts it and assigns it in that fixed order.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import dagger.internal.Provider;

import com.bribenor.domain.usecase.CartUseCase;

import dagger.MembersInjector;

public final class UpsellReminderActivityMembersInjector implements MembersInjector<UpsellReminderActivity> {
  private final Provider commandInvokerProvider;

  /**
   * Its values are cast to UpsellReminderViewModel, so it must yield that type.
   */
  private final Provider presenterProvider;

  private final Provider cartItemsBottomSheetDelegateProvider;

  private final Provider cartUseCaseProvider;

  private UpsellReminderActivityMembersInjector(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider cartItemsBottomSheetDelegateProvider,
      Provider cartUseCaseProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  @Override
  public void injectMembers(UpsellReminderActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (CommandInvoker) commandInvokerProvider.get());
    // A presenter of any other type fails this cast with ClassCastException.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (UpsellReminderViewModel) presenterProvider.get());
    injectCartItemsBottomSheetDelegate(instance, (CartBottomSheetDelegate) cartItemsBottomSheetDelegateProvider.get());
    injectCartUseCase(instance, (CartUseCase) cartUseCaseProvider.get());
  }

  /**
   * Argument order must match the constructor: invoker, presenter, delegate, use case; since
   * Provider is raw, swapped providers still compile but fail at the casts in injectMembers.
   */
  public static MembersInjector<UpsellReminderActivity> create(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider cartItemsBottomSheetDelegateProvider,
      Provider cartUseCaseProvider) {
    return new UpsellReminderActivityMembersInjector(commandInvokerProvider, presenterProvider, cartItemsBottomSheetDelegateProvider, cartUseCaseProvider);
  }

  public static void injectCartItemsBottomSheetDelegate(UpsellReminderActivity instance,
      CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
    // Writes the field directly, so the field must be visible from this package; being static, it
    // needs no MembersInjector instance.
    instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
  }

  public static void injectCartUseCase(UpsellReminderActivity instance, CartUseCase cartUseCase) {
    instance.cartUseCase = cartUseCase;
  }
}
