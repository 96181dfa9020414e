/*
 * Holds a mutable public class-name string and a static DevToolsViewModel field that starts null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

public final class DeveloperToolsClassKeys {
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.t";

    static DevToolsViewModel keepFieldType;

}
