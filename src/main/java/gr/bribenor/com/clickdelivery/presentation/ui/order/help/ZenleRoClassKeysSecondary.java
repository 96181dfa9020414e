/*
 * Holds a public, mutable static class-key string and a package-private static field typed as
 * ZenleRoViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

public final class ZenleRoClassKeysSecondary {
    static ZenleRoViewModel keepFieldType;
    /**
     * Same value as ZenleRoClassKeysPrimary.lazyClassKeyName.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.order.help.s";
}
