package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders;

/**
 * Missing generated Hilt code; written by hand in the style of CartItemsBottomSheetInjector.
 * Entry point that fills the injected fields of a DuplicateOrderBottomSheet.
 */
public interface DuplicateOrderBottomSheetComponent {
  void injectDuplicateOrderBottomSheet(DuplicateOrderBottomSheet bottomSheet);
}
