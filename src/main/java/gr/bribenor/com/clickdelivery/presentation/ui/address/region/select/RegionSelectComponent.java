/*
 * Declares the entry point that injects RegionSelectFragment; the fragment's Hilt base calls it
 * once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

public interface RegionSelectComponent {

    void injectRegionSelectFragment(RegionSelectFragment fragment);

}
