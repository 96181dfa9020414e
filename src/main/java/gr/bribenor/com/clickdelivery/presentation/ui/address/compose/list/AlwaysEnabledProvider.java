/*
 * Stateless helper whose static provide method reports true every time it is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

/**
 * Always returns enabled.
 */
public final class AlwaysEnabledProvider {
    private AlwaysEnabledProvider() {}

    public static boolean provide() {
        return true;
    }
}
