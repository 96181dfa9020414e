/*
 * Static holder for a class-name string and a DevToolsViewModel reference, which stays null until
 * something assigns it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

public final class DeveloperToolsClassKeysAlt {
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.t";

    static DevToolsViewModel keepFieldType;

}
