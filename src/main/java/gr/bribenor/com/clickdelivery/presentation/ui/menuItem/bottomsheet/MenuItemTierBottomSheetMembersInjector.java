/*
 * Dagger members injector that sets a MenuItemTierBottomSheet's EventBus field from the single
 * provider it keeps from create.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Provider;

public final class MenuItemTierBottomSheetMembersInjector implements MembersInjector {
  private final Provider eventBusProvider;

  private MenuItemTierBottomSheetMembersInjector(Provider eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector create(
      Provider eventBusProvider) {
    return new MenuItemTierBottomSheetMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Generic MembersInjector entry point; it casts to MenuItemTierBottomSheet and delegates, so
    // any other instance type throws ClassCastException.
    injectMembers((MenuItemTierBottomSheet) instance);
  }

  public static void injectEventBus(MenuItemTierBottomSheet instance, EventBus eventBus) {
    // Static helper that assigns any EventBus value directly, without going through the provider.
    instance.eventBus = eventBus;
  }

  public void injectMembers(MenuItemTierBottomSheet instance) {
    // The provider's value is cast to EventBus, so a mismatched binding fails here at injection time.
    injectEventBus(instance, (EventBus) eventBusProvider.get());
  }
}
