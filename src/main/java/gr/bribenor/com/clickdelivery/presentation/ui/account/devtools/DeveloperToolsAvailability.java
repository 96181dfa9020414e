/*
 * Reports developer tools as available: provide() returns true with no condition.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

public final class DeveloperToolsAvailability {
    private DeveloperToolsAvailability() {}

    public static boolean provide() {
        return true;
    }
}
