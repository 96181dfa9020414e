package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region;

// Holds the class key under which the view model is looked up lazily.
public final class RegionSelectViewModelLookupAlt {

    static RegionSelectViewModel keepFieldType;

    /**
     * Same key as RegionSelectViewModelLookup; both must change together if the view model is
     * renamed or moved.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel";
}
