/*
 * Holds named int string-resource IDs; the private constructor blocks instantiation.
 */
package gr.bribenor.com.clickdelivery;

public final class StringResources {
    public static int cart_items_variations_count = 2131755008;
    public static int closed_shop_header = 2131755009;
    /**
     * 2131755010 and 2131755011 are skipped before this field, and 2131755014 before
     * rubies_coupons_count.
     */
    public static int item_replacement_error_message_text = 2131755012;
    public static int menu_item_max_selection_warning = 2131755013;
    public static int rubies_coupons_count = 2131755015;
    public static int shop_header = 2131755016;
    public static int shop_rating_attrs_subtitle = 2131755017;
    public static int unavailable_items_title = 2131755018;

    private StringResources() {
    }
}
