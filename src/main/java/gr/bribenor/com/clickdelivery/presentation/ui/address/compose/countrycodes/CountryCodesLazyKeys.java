package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes;

// Holds the view model type and its class name used as a lazy class key.
public final class CountryCodesLazyKeys {
    static CountryCodesViewModel keepFieldType;
    /**
     * This is a plain string that nothing ties to keepFieldType, so renaming a class leaves it
     * unchanged.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.x";
}
