/*
 * Declares the one method a component uses to inject a MenuItemTierBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface MenuItemTierBottomSheetInjector {
  void injectMenuItemTierBottomSheet(MenuItemTierBottomSheet menuItemTierBottomSheet);
}
