/*
 * Declares the one method a component uses to inject a QuickAddMenuItemBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface QuickAddMenuItemBottomSheetInjector {
  void injectQuickAddMenuItemBottomSheet(QuickAddMenuItemBottomSheet quickAddMenuItemBottomSheet);
}
