package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet;

/**
 * Missing generated Hilt code; written by hand in the style of CartItemsBottomSheetInjector.
 * Entry point that fills the injected fields of a FiltersBottomSheet.
 */
public interface FiltersBottomSheetComponent {
  void injectFiltersBottomSheet(FiltersBottomSheet filtersBottomSheet);
}
