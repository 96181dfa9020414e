package gr.bribenor.com.clickdelivery.presentation.ui.splash;

/**
 * Holds the class key of the splash view model for lazy lookup.
 */
public final class SplashClassKeyHolder {


    public SplashClassKeyHolder() {
    }

    /**
     * Only references the SplashViewModel type. Nothing here assigns it.
     */
    static SplashViewModel keepFieldType;

    /**
     * Public and not final, so other code can reassign it.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.splash.c";

}
