package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

public final class SettingsClassKeyHolderA {

    /**
     * The string must match the R8 name (m) of SettingsViewModel.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.settings.m";

    /**
     * Keeps a typed reference to SettingsViewModel next to its name string.
     */
    static SettingsViewModel keepFieldType;
}
