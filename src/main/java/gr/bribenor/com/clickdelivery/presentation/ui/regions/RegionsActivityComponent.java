/*
 * Injection entry point that Hilt_RegionsActivity.inject invokes with the activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.regions;

public interface RegionsActivityComponent {
    void injectRegionsActivity(RegionsActivity regionsActivity);
}
