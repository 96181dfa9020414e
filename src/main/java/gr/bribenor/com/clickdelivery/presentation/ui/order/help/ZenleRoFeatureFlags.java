/*
 * Static holder whose provide method always returns true and cannot be instantiated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

public final class ZenleRoFeatureFlags {

    private ZenleRoFeatureFlags() {}

    public static boolean provide() {
        return true;
    }
}
