package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

public final class ZenleRoClassKeysSecondary {
    static s_2 keepFieldType;
    /**
     * Same value as ZenleRoClassKeysPrimary.lazyClassKeyName.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.order.help.s";
}
