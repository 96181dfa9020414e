/*
 * Contract the generated component must implement so the privacy data fragment can be injected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy;

public interface UserPrivacyDataInjector {
    void injectUserPrivacyDataFragment(UserPrivacyDataFragment fragment);
}
