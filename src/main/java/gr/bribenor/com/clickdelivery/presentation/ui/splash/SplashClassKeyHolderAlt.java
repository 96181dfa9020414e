package gr.bribenor.com.clickdelivery.presentation.ui.splash;

// Holds the class key of the splash view model for lazy lookup.
public final class SplashClassKeyHolderAlt {

    public SplashClassKeyHolderAlt() {
    }

    /**
     * Only references the SplashViewModel type. This class never assigns it.
     */
    static SplashViewModel keepFieldType;

    /**
     * Public and not final, so other code can reassign it.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.splash.c";

}
