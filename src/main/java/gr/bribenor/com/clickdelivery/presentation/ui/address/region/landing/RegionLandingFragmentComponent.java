/*
 * Injection method that Hilt_RegionLandingFragment calls once on attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing;

public interface RegionLandingFragmentComponent {
  void injectRegionLandingFragment(RegionLandingFragment fragment);
}
