/*
 * Sets up an UpsellReminderBottomSheet from two Dagger providers. injectMembers first sets the
 * base presenter through BaseMvpBottomSheetDialogFragmentNewMembersInjector, then stores the
 * components delegate through the static helper below; each call takes a fresh value from both
 * providers.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class UpsellReminderBottomSheetMembersInjector implements MembersInjector<UpsellReminderBottomSheet> {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private UpsellReminderBottomSheetMembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  @Override
  public void injectMembers(UpsellReminderBottomSheet instance) {
    // The provider must yield a ReminderPresenter; any other type fails this cast with
    // ClassCastException.
    BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(instance, (ReminderPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static MembersInjector<UpsellReminderBottomSheet> create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new UpsellReminderBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  public static void injectComponentsDelegate(UpsellReminderBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    // Direct field write, so the delegate field must be visible from this package.
    instance.componentsDelegate = componentsDelegate;
  }
}
