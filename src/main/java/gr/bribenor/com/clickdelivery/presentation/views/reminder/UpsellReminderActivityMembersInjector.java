package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import app.provider.d_2;

import com.bribenor.domain.usecase.CartUseCase;

import dagger.MembersInjector;

/**
 * Sets the activity's fields from four providers, in a fixed order, when the activity's inject()
 * runs.
 */
public final class UpsellReminderActivityMembersInjector implements MembersInjector<UpsellReminderActivity> {
  private final d_2 commandInvokerProvider;

  private final d_2 presenterProvider;

  private final d_2 cartItemsBottomSheetDelegateProvider;

  private final d_2 cartUseCaseProvider;

  private UpsellReminderActivityMembersInjector(
      d_2 commandInvokerProvider,
      d_2 presenterProvider,
      d_2 cartItemsBottomSheetDelegateProvider,
      d_2 cartUseCaseProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  @Override
  public void injectMembers(UpsellReminderActivity instance) {
    // Base-class fields are set first through the base injector's static setters, then this
    // class's own fields.
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (CommandInvoker) commandInvokerProvider.get());
    // The presenter provider must yield an UpsellReminderViewModel; any other type throws
    // ClassCastException here.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (UpsellReminderViewModel) presenterProvider.get());
    injectCartItemsBottomSheetDelegate(instance, (CartBottomSheetDelegate) cartItemsBottomSheetDelegateProvider.get());
    injectCartUseCase(instance, (CartUseCase) cartUseCaseProvider.get());
  }

  public static MembersInjector<UpsellReminderActivity> create(
      d_2 commandInvokerProvider,
      d_2 presenterProvider,
      d_2 cartItemsBottomSheetDelegateProvider,
      d_2 cartUseCaseProvider) {
    return new UpsellReminderActivityMembersInjector(commandInvokerProvider, presenterProvider, cartItemsBottomSheetDelegateProvider, cartUseCaseProvider);
  }

  /**
   * Static setters let a field be set directly without going through the providers.
   */
  public static void injectCartItemsBottomSheetDelegate(UpsellReminderActivity instance,
      CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
    instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
  }

  public static void injectCartUseCase(UpsellReminderActivity instance, CartUseCase cartUseCase) {
    instance.cartUseCase = cartUseCase;
  }
}
