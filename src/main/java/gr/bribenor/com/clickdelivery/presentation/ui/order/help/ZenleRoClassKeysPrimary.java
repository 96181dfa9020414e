package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

public final class ZenleRoClassKeysPrimary {
    static ZenleRoViewModel keepFieldType;
    /**
     * ZenleRoClassKeysSecondary holds the identical string; change both together.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.order.help.s";
}
