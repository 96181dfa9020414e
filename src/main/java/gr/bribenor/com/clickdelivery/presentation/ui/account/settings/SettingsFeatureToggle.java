/*
 * provide() always returns true, and the private constructor prevents instances of this class.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

public final class SettingsFeatureToggle {

    private SettingsFeatureToggle() {
    }

    public static boolean provide() {
        return true;
    }

}
