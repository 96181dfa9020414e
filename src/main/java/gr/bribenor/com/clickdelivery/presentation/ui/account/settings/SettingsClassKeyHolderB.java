/*
 * Pairs a class-name string with a static field typed as SettingsViewModel, keeping the type and
 * its key name in one place.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

public final class SettingsClassKeyHolderB {

    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.settings.m";

    static SettingsViewModel keepFieldType;
}
