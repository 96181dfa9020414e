/*
 * Declares the one method a component uses to inject a CartItemsBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface CartItemsBottomSheetInjector {
  void injectCartItemsBottomSheet(CartItemsBottomSheet cartItemsBottomSheet);
}
