/*
 * Exposes one static check, provide, which returns true on every call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region;

public final class RegionSelectDefaults {

    private RegionSelectDefaults() {
    }

    public static boolean provide() {
        return true;
    }
}
