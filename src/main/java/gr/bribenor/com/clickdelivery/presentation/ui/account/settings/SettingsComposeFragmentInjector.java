/*
 * Entry point that Hilt_SettingsComposeFragment.inject calls to fill a SettingsComposeFragment's
 * dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

public interface SettingsComposeFragmentInjector {
    void injectSettingsComposeFragment(SettingsComposeFragment settingsComposeFragment);
}
