/*
 * Declares the one method a component uses to inject an ItemReorderBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface ItemReorderBottomSheetInjector {
  void injectItemReorderBottomSheet(ItemReorderBottomSheet itemReorderBottomSheet);
}
