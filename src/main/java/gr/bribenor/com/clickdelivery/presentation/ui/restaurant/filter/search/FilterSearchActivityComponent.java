package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search;

/**
 * Missing generated Hilt code; written by hand in the style of VideoPlaybackActivityComponent.
 * inject() casts generatedComponent() to this type, so the activity component must implement it.
 */
public interface FilterSearchActivityComponent {
  void injectFilterSearchActivity(FilterSearchActivity activity);
}
