/*
 * Non-instantiable holder whose provide method always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

public final class ReplacementEnabledProvider {
    private ReplacementEnabledProvider() {
    }

    public static boolean provide() {
        return true;
    }
}
