package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

public final class SettingsClassKeyHolderA {

    /**
     * The string must match the fully qualified name of m in this package.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.settings.m";

    /**
     * Keeps a typed reference to m next to its name string.
     */
    static m keepFieldType;
}
