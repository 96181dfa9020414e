/*
 * Contract the activity component must implement so Hilt_ExploreShopsActivity can inject the
 * activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

public interface ExploreShopsActivityInjector {
  void injectExploreShopsActivity(ExploreShopsActivity exploreShopsActivity);
}
