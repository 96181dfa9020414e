package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region;

// Holds the class key under which the view model is looked up lazily.
public final class RegionSelectViewModelLookup {

    /**
     * Never assigned here; only its declared type ties this holder to the view model class.
     */
    static RegionSelectViewModel keepFieldType;

    /**
     * Must match the view model's fully qualified class name, or the lookup by key finds nothing.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel";
}
