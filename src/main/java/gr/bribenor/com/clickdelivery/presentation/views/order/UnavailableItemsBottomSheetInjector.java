/*
 * Implemented by the fragment component so the Hilt base class can inject
 * UnavailableItemsBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order;

/**
 * An injector for {@link UnavailableItemsBottomSheet}.
 */
public interface UnavailableItemsBottomSheetInjector {
  void injectUnavailableItemsBottomSheet(UnavailableItemsBottomSheet unavailableItemsBottomSheet);
}
