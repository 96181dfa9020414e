/*
 * A static flag source whose provide method returns true on every call, with no inputs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

/**
 * Always returns enabled.
 */
public final class AlwaysEnabledProvider {
    private AlwaysEnabledProvider() {}

    public static boolean provide() {
        return true;
    }
}
