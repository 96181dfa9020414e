package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import dt.a_2;

import m20.c_2;

import app.provider.d_2;

/**
 * Sets only the eventBus field of a MenuItemTierBottomSheet. No presenter is injected here.
 */
public final class MenuItemTierBottomSheetMembersInjector implements a_2 {
  private final d_2 eventBusProvider;

  private MenuItemTierBottomSheetMembersInjector(d_2 eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static a_2 create(
      d_2 eventBusProvider) {
    return new MenuItemTierBottomSheetMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((MenuItemTierBottomSheet) instance);
  }

  public static void injectEventBus(MenuItemTierBottomSheet instance, c_2 eventBus) {
    instance.eventBus = eventBus;
  }

  public void injectMembers(MenuItemTierBottomSheet instance) {
    // The provider's value is cast to c_2, so a mismatched binding fails here at injection time.
    injectEventBus(instance, (c_2) eventBusProvider.get());
  }
}
