/*
 * Holds a flat table of named int values, one public static field per name, in a class that cannot
 * be instantiated or subclassed. There are no methods: callers read a field directly, and the
 * first such read triggers class initialization, which assigns every field its literal in
 * declaration order. No field is final, so none is a compile-time constant; each read goes to the
 * field at runtime, and any assignment anywhere changes what every later reader sees. Declaration
 * order does not match numeric order, and related names are often declared far apart, so nothing
 * should rely on a field's position in the file.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Final and given only a private constructor, so it works purely as a namespace for static fields:
 * no instance can exist and no subclass can add members.
 */
public final class ClickDeliveryDimens {

    /**
     * Private so that code outside the class cannot call new on it; the class keeps no
     * per-instance state, so an empty body is all that is needed.
     */
    private ClickDeliveryDimens() {
        // do nothing
    }

    /**
     * Not final: 2131166467 is stored once during class initialization, but any code can overwrite
     * it later, and every reader after that sees the new value.
     */
    public static int shadow_divider_height = 2131166467;
    /**
     * Holds 2131166466, one below the field above although declared after it; values here are not
     * in declaration order, so no field should be derived from its neighbour.
     */
    public static int shadow_divider_elevation = 2131166466;
    /**
     * Holds 2131166500, which sits between short_news_title_margin_end (2131166499) and
     * simple_toolbar_height (2131166501), both declared elsewhere in the file.
     */
    public static int side_arrow_right = 2131166500;

    /**
     * Holds 2131166495, one above shop_reorder_multiple_item_width (2131166494) declared much
     * further down.
     */
    public static int shop_shortcut_width = 2131166495;

    /**
     * The three restaurant_shortcut fields hold 2131166429, 2131166428 and 2131166427, consecutive
     * values declared in descending order; each is assigned on its own, so changing one leaves the
     * other two unchanged.
     */
    public static int restaurant_shortcut_width = 2131166429;
    public static int restaurant_shortcut_logo = 2131166428;
    public static int restaurant_shortcut_height = 2131166427;
    /**
     * restaurant_logo (2131166423) sits just below restaurant_logo_container_min_height
     * (2131166424), restaurant_logo_image_height (2131166425) and restaurant_logo_small
     * (2131166426), which are declared later in descending order.
     */
    public static int restaurant_logo = 2131166423;
    public static int restaurant_info_map_height = 2131166422;
    /**
     * Holds 2131166412, which falls between quick_add_bottom_sheet_title_margin (2131166411) and
     * register_first_name_input_margin_top (2131166413) declared elsewhere.
     */
    public static int recover_password_animation_height = 2131166412;
    /**
     * The two resend_receipt fields hold 2131166419 and 2131166418; button_height is the lower one
     * even though it is declared second.
     */
    public static int resend_receipt_progress_size = 2131166419;
    public static int resend_receipt_button_height = 2131166418;
    /**
     * The tooltip fields are split across the file: these three hold 2131166596, 2131166607 and
     * 2131166602, while the arrow, illustration, shop_list_toggle and v2 fields near the end fill
     * most of the gaps between 2131166593 and 2131166615.
     */
    public static int tooltip_description_top_margin = 2131166596;
    public static int tooltip_text_max_width = 2131166607;
    public static int tooltip_image_size = 2131166602;
    /**
     * tile_view_logo_side (2131166588) and tile_view_height (2131166587) are consecutive, and
     * tile_dimension, tile_margin and tile_small_image_size below hold 2131166562 to 2131166564;
     * the v30, v4 and v40 tile fields declared later fill the values in between.
     */
    public static int tile_view_logo_side = 2131166588;
    public static int tile_view_height = 2131166587;
    public static int tile_small_image_size = 2131166564;
    public static int tile_margin = 2131166563;
    public static int tile_dimension = 2131166562;
    public static int short_news_title_margin_end = 2131166499;
    /**
     * The shop_* fields in this block hold values from 2131166486 to 2131166498, declared out of
     * numeric order; other shop_* fields near the end of the file fill the remaining values down
     * to 2131166472.
     */
    public static int shop_toolbar_logo_image_height = 2131166498;
    public static int shop_toolbar_horizontal_margin = 2131166497;
    public static int shop_simple_min_height = 2131166496;
    public static int shop_ratings_view_container_size = 2131166490;
    public static int shop_ratings_vertical_offset = 2131166489;
    public static int shop_ratings_star_size = 2131166488;
    public static int shop_legacy_view_vertical_spacing = 2131166486;
    /**
     * Although declared among fields near 2131166500, it holds 2131165348, between
     * catalog_search_bottom_padding (2131165347) and checkout_csr_reminder_small_vertical_spacing
     * (2131165349) declared further down.
     */
    public static int checkbox_dimen = 2131165348;

    /**
     * action_bar_size, the three action_button fields, the four action_header fields,
     * actionbar_overlay_elevation and activity_horizontal_margin together hold every value from
     * 2131165267 to 2131165276, but are declared in a different order with other fields between
     * them.
     */
    public static int action_bar_size = 2131165267;

    public static int action_header_arrow_size = 2131165271;

    public static int action_header_image_width_max = 2131165272;

    public static int action_header_left_asset_height = 2131165273;

    public static int action_header_left_asset_width = 2131165274;

    public static int activity_horizontal_margin = 2131165276;

    /**
     * The address fields hold 2131165280 to 2131165285; this one is the highest, and the
     * country_code and flag pairs declared below hold 2131165280 to 2131165283.
     */
    public static int address_verification_tooltip_margin_bottom = 2131165285;

    public static int action_button_elevation = 2131165268;
    public static int action_button_min_height_material = 2131165269;
    public static int action_button_min_width_material = 2131165270;
    public static int address_type_icon_size = 2131165284;
    public static int actionbar_overlay_elevation = 2131165275;

    /**
     * add_to_favorites_button_size is 2131165277; the two addons fields after it hold 2131165279
     * and 2131165278, so width is numerically above height here.
     */
    public static int add_to_favorites_button_size = 2131165277;
    public static int addons_text_icon_width = 2131165279;
    public static int addons_text_icon_height = 2131165278;

    /**
     * The flag and country_code fields each come as a height and width pair whose values differ by
     * one, height being the lower in both pairs.
     */
    public static int address_details_flag_height = 2131165282;
    public static int address_details_flag_width = 2131165283;

    public static int address_details_country_code_height = 2131165280;
    public static int address_details_country_code_width = 2131165281;
    /**
     * The banner fields hold every value from 2131165289 to 2131165297; banner_logo_height is the
     * lowest even though it is declared second, and banner_subscription_value_up_text_size is the
     * highest though declared fourth.
     */
    public static int banner_subscription_height = 2131165291;
    public static int banner_logo_height = 2131165289;
    public static int banner_subscription_divider_height = 2131165290;
    public static int banner_subscription_value_up_text_size = 2131165297;
    public static int banner_subscription_v12_value_text_size = 2131165292;
    public static int banner_subscription_v20_asset_width = 2131165293;
    public static int banner_subscription_v20_cta_min_height = 2131165294;
    public static int banner_subscription_v20_cta_min_width = 2131165295;
    public static int banner_subscription_v20_height = 2131165296;

    /**
     * The bottom_* fields hold 2131165298 to 2131165302; bottom_nav_icon_size (2131165301) is
     * declared before the two padding fields, which hold the lower values 2131165299 and
     * 2131165300.
     */
    public static int bottom_container_elevation = 2131165298;
    public static int bottom_nav_icon_size = 2131165301;

    public static int bottom_nav_icon_padding_bottom = 2131165299;
    public static int bottom_nav_icon_padding_top = 2131165300;
    public static int bottom_sheet_cancel_view_size = 2131165302;

    /**
     * Named in camelCase unlike most fields, so callers must use this exact spelling; its value
     * 2131165633 is one below icon_check_size declared near the end of the file, not near the
     * button fields around it.
     */
    public static int iconVerticalPadding = 2131165633;
    /**
     * The button_* fields hold 2131165307 to 2131165312; button_corner_radius (2131165311) is
     * declared between two button_cart_info fields, and button_v20_height (2131165312) is the
     * highest of the group.
     */
    public static int button_cart_info_button_height = 2131165307;
    public static int button_corner_radius = 2131165311;
    public static int button_cart_info_progress_size = 2131165308;

    public static int button_cart_info_text_size = 2131165309;
    public static int button_v20_height = 2131165312;
    public static int button_cart_info_top_margin = 2131165310;

    /**
     * The campaign_banners fields hold 2131165313 to 2131165321 and the captioned_image fields
     * directly after them hold 2131165322 to 2131165325, a single unbroken run split across two
     * name groups.
     */
    public static int campaign_banners_card_height = 2131165313;
    public static int campaign_banners_card_width = 2131165316;
    public static int campaign_banners_expanded_card_height = 2131165319;
    public static int campaign_banners_expanded_card_width = 2131165320;
    public static int campaign_banners_small_card_height = 2131165321;
    public static int campaign_banners_card_height_boxed = 2131165314;
    public static int campaign_banners_card_height_flex = 2131165315;
    public static int campaign_banners_card_width_boxed = 2131165317;
    public static int campaign_banners_card_width_flex = 2131165318;
    public static int captioned_image_card_image_view_height = 2131165322;
    public static int captioned_image_margin = 2131165323;
    public static int captioned_image_size = 2131165324;
    public static int captioned_image_width = 2131165325;

    /**
     * The two cookie_consent fields hold consecutive values 2131165423 and 2131165424, just below
     * corner_radius_default (2131165425).
     */
    public static int cookie_consent_bottom_sheet_cta_margin_top = 2131165423;
    public static int cookie_consent_bottom_sheet_imageview_size = 2131165424;

    /**
     * delivery_tiers_cost_bottom_sheet_order_width (2131165456) directly follows default_text_size
     * (2131165455) numerically, while the four dialog fields after it jump to 2131165505 through
     * 2131165508.
     */
    public static int delivery_tiers_cost_bottom_sheet_order_width = 2131165456;
    public static int dialog_corner_radius = 2131165505;
    public static int dialog_padding = 2131165506;
    public static int dialog_padding_horizontal = 2131165507;
    public static int dialog_padding_vertical = 2131165508;

    /**
     * The default_* fields here hold 2131165447 to 2131165455; default_actionbar_elevation
     * (2131165446) and default_compact_shop_card_size (2131165449) are declared elsewhere but
     * belong to the same numeric run.
     */
    public static int default_card_elevation = 2131165447;
    public static int default_card_radius = 2131165448;
    public static int default_list_item_horizontal_padding = 2131165450;
    public static int default_list_item_padding = 2131165451;
    public static int default_list_item_vertical_padding = 2131165452;
    public static int default_list_product_radius = 2131165453;
    public static int default_list_text_size = 2131165454;
    public static int default_text_size = 2131165455;

    /**
     * The card_product fields hold 2131165327 to 2131165338; card_product_image_container_size is
     * the lowest of them although it is declared third.
     */
    public static int card_product_image_container_size_exp = 2131165328;
    public static int card_product_image_container_size_exp_small = 2131165329;
    public static int card_product_image_container_size = 2131165327;
    public static int card_product_list_height = 2131165330;
    public static int card_product_list_info_layout_height = 2131165331;
    public static int card_product_list_width = 2131165332;
    public static int card_product_v20_cover_image_height = 2131165333;
    public static int card_product_v20_description_height = 2131165334;
    public static int card_product_v20_shop_logo_size = 2131165335;
    public static int card_product_v20_width = 2131165336;
    public static int card_product_v20_width_small = 2131165337;
    public static int card_product_width = 2131165338;
    /**
     * carousel_dot_spacing (2131165343) is declared before carousel_dot_size (2131165342); the
     * three carousel_dots fields continue to 2131165346.
     */
    public static int carousel_dot_spacing = 2131165343;
    public static int carousel_dot_size = 2131165342;
    public static int carousel_dots_container_width = 2131165344;
    public static int carousel_dots_padding_horizontal = 2131165345;
    public static int carousel_dots_padding_vertical = 2131165346;
    public static int catalog_search_bottom_padding = 2131165347;

    /**
     * The two checkout fields hold 2131165350 and 2131165349, declared high value first;
     * circle_image_border_width_inner and _outer near the end of the file continue the run at
     * 2131165351 and 2131165352.
     */
    public static int checkout_view_address_info_map_height = 2131165350;
    public static int checkout_csr_reminder_small_vertical_spacing = 2131165349;

    /**
     * comment_box_height and comment_box_padding hold 2131165406 and 2131165407; the compact_*
     * fields below continue from 2131165408 to 2131165415.
     */
    public static int comment_box_height = 2131165406;
    public static int comment_box_padding = 2131165407;
    /**
     * The cuisine fields (2131165440, 2131165441) and the three custom fields (2131165442 to
     * 2131165444) form one consecutive run.
     */
    public static int cuisine_height = 2131165440;
    public static int cuisine_width = 2131165441;

    public static int custom_input_view_height = 2131165442;
    public static int custom_simple_toolbar_subtitle_horizontal_margin = 2131165443;
    public static int custom_simple_toolbar_title_horizontal_margin = 2131165444;
    public static int default_actionbar_elevation = 2131165446;

    /**
     * The compact fields hold 2131165408 to 2131165415 but are declared out of order,
     * compact_quick_add_width (2131165412) first and the three compact_filters fields, the lowest
     * values, last.
     */
    public static int compact_quick_add_width = 2131165412;
    public static int compact_quick_add_button_size = 2131165411;
    public static int compact_shop_card_image_height = 2131165413;
    public static int compact_shop_card_title_height = 2131165414;
    public static int compact_shop_card_width = 2131165415;
    public static int compact_filters_size = 2131165410;
    public static int compact_filters_padding = 2131165409;
    public static int compact_filters_counter_size = 2131165408;
    /**
     * The five filters fields hold 2131165579 to 2131165583; filters_view_radius (2131165582) is
     * declared before filters_view_elevation (2131165580), so value order and declaration order
     * differ.
     */
    public static int filters_counter_size = 2131165579;
    public static int filters_view_height = 2131165581;
    public static int filters_view_width = 2131165583;
    public static int filters_view_radius = 2131165582;
    public static int filters_view_elevation = 2131165580;

    /**
     * countdown_image_height and countdown_image_width hold 2131165430 and 2131165431;
     * drawer_header_profile_image and drawer_item_height below jump to 2131165515 and 2131165516.
     */
    public static int countdown_image_height = 2131165430;
    public static int countdown_image_width = 2131165431;
    public static int drawer_header_profile_image = 2131165515;
    public static int drawer_item_height = 2131165516;

    /**
     * The five corner_radius fields hold the consecutive values 2131165425 to 2131165429, but
     * extra_large and extra_small (2131165426, 2131165427) are declared near the end of the file,
     * away from these three.
     */
    public static int corner_radius_default = 2131165425;

    public static int corner_radius_large = 2131165428;
    public static int corner_radius_small = 2131165429;
    /**
     * The four country_code_list_item fields hold 2131165432 to 2131165435, each one above the
     * field declared before it.
     */
    public static int country_code_list_item_code_width = 2131165432;
    public static int country_code_list_item_flag_height = 2131165433;
    public static int country_code_list_item_flag_width = 2131165434;
    public static int country_code_list_item_top_margin = 2131165435;

    /**
     * Two pairs whose names differ only in a _control or _variant suffix, holding 2131165436 to
     * 2131165439; both members of each pair are plain fields, and nothing in this class picks
     * between them.
     */
    public static int csr_and_reminder_logo_grid_shop_margin_start_control = 2131165436;
    public static int csr_and_reminder_logo_grid_shop_margin_start_variant = 2131165437;
    public static int csr_and_reminder_title_grid_shop_margin_start_control = 2131165438;
    public static int csr_and_reminder_title_grid_shop_margin_start_variant = 2131165439;

    /**
     * The divider and dot_divider fields hold 2131165511 to 2131165514;
     * duplicates_bottom_sheet_space_view_min_height (2131165517) skips the two drawer values
     * declared above.
     */
    public static int divider_height = 2131165511;
    public static int divider_thickness = 2131165512;
    public static int dot_divider_margin = 2131165513;
    public static int dot_divider_width = 2131165514;
    public static int duplicates_bottom_sheet_space_view_min_height = 2131165517;

    /**
     * The three launcher fields hold 2131165674 to 2131165676, far from the edit_pin and empty_*
     * fields that follow at 2131165525 to 2131165532.
     */
    public static int launcher_address_margin_top = 2131165674;
    public static int launcher_address_margin_top_no_welcome = 2131165675;
    public static int launcher_search_bar_height = 2131165676;
    public static int edit_pin_bottom_sheet_info_top_margin = 2131165525;
    public static int edit_pin_bottom_sheet_submit_top_margin = 2131165526;
    public static int edit_pin_bottom_sheet_title_end_margin = 2131165527;
    public static int empty_search_results_animated_asset_size = 2131165530;
    public static int empty_state_dimension = 2131165531;
    public static int empty_state_image_space_top = 2131165532;

    /**
     * Holds 2131165584, one above the highest filters field (2131165583) and one below
     * generic_big_horizontal_spacing (2131165585).
     */
    public static int form_margin_vertical = 2131165584;
    public static int edit_pin_padding_end = 2131165528;
    public static int edit_pin_padding_start = 2131165529;

    /**
     * The featured fields hold 2131165572 to 2131165577 in scrambled order,
     * featured_item_shop_logo_size (2131165574) coming after title_height and triangle_image_size;
     * filter_cuisines_list_layout_icon_size continues at 2131165578.
     */
    public static int featured_item_logo_height = 2131165572;
    public static int featured_item_logo_width = 2131165573;
    public static int featured_item_title_height = 2131165575;
    public static int featured_item_triangle_image_size = 2131165576;
    public static int featured_item_shop_logo_size = 2131165574;
    public static int featured_menu_item_height = 2131165577;
    public static int filter_cuisines_list_layout_icon_size = 2131165578;

    /**
     * Holds 2131165611, one above generic_xxsmall_spacing (2131165610); the groceries fields near
     * the end of the file continue from 2131165612.
     */
    public static int grid_launcher_tile_small_width = 2131165611;

    /**
     * The two generic_loader fields here hold 2131165598 and 2131165597; generic_loader_height and
     * _width below continue at 2131165599 and 2131165600.
     */
    public static int generic_loader_compact_size = 2131165598;
    public static int generic_loader_compact_container = 2131165597;
    public static int hero_banner_container_height = 2131165624;
    public static int hero_banner_content_container_height = 2131165625;
    public static int image_captioned_image_height = 2131165642;
    public static int image_captioned_image_width = 2131165643;
    public static int image_close_button_size = 2131165644;

    /**
     * The inbox fields hold 2131165645 and 2131165646, and the info_drawer fields, spread over
     * this block and the end of the file, fill 2131165647 through 2131165654.
     */
    public static int inbox_short_news_image_height = 2131165645;
    public static int inbox_short_news_image_width = 2131165646;
    public static int info_drawer_bottom_sheet_image_height = 2131165650;
    public static int info_drawer_bottom_sheet_image_width = 2131165652;

    public static int info_panel_view_shop_logo_size = 2131165655;

    public static int item_reorder_new_choice_height = 2131165665;
    public static int info_drawer_bottom_sheet__spacing = 2131165647;
    public static int info_drawer_bottom_sheet_button_top_margin = 2131165648;
    /**
     * The inset fields hold 2131165658 to 2131165662; inset_none is one of them at 2131165661, a
     * nonzero int like the rest.
     */
    public static int inset_large = 2131165659;

    public static int inset_extra_large = 2131165658;

    public static int inset_medium = 2131165660;

    public static int inset_none = 2131165661;
    public static int inset_small = 2131165662;

    public static int landing_restaurant_list_cover_height = 2131165669;
    /**
     * large_card_radius and large_line_spacing hold 2131165672 and 2131165673, while
     * extra_large_card_radius, declared next to them, holds the much lower 2131165568.
     */
    public static int large_card_radius = 2131165672;
    public static int large_line_spacing = 2131165673;
    public static int extra_large_card_radius = 2131165568;

    /**
     * Despite its name, the stored value is 2131166623, not 0; code that uses this field as a
     * numeric zero would get that large int. It is also the highest value in the file.
     */
    public static int zero_dimen = 2131166623;

    /**
     * The generic_* spacing fields hold values from 2131165585 to 2131165610; the gaps at
     * 2131165597 to 2131165600 and 2131165608 belong to the generic_loader and
     * generic_toolbar_shadow_offset_margin_top fields declared elsewhere.
     */
    public static int generic_big_horizontal_spacing = 2131165585;
    public static int generic_big_spacing = 2131165586;

    public static int generic_big_vertical_spacing = 2131165587;
    public static int generic_extra_big_horizontal_spacing = 2131165588;
    public static int generic_extra_big_spacing = 2131165589;

    public static int generic_extra_big_vertical_spacing = 2131165590;
    public static int generic_extra_small_horizontal_spacing = 2131165591;
    public static int generic_extra_small_spacing = 2131165592;

    public static int generic_extra_small_vertical_spacing = 2131165593;
    public static int generic_horizontal_spacing = 2131165594;
    public static int generic_huge_horizontal_spacing = 2131165595;

    public static int generic_huge_vertical_spacing = 2131165596;

    public static int generic_loader_height = 2131165599;
    public static int generic_loader_width = 2131165600;
    public static int generic_medium_horizontal_spacing = 2131165601;

    public static int generic_medium_spacing = 2131165602;
    public static int generic_small_horizontal_spacing = 2131165603;
    public static int generic_small_spacing = 2131165604;
    public static int generic_small_vertical_spacing = 2131165605;
    public static int generic_spacing = 2131165606;
    /**
     * Holds 2131165607, not 48; the digits in the name do not appear in the value, so callers must
     * not treat the name as the number.
     */
    public static int generic_spacing_48 = 2131165607;
    public static int generic_vertical_spacing = 2131165609;
    public static int generic_xxsmall_spacing = 2131165610;
    /**
     * Holds 2131165683, one above local_shops_skeleton_top_margin (2131165682) declared near the
     * end of the file, while the map fields after it jump to 2131166032.
     */
    public static int login_register_lottie_size = 2131165683;

    /**
     * The map_marker fields hold 2131166032 to 2131166038 and the map_preview fields continue
     * without a gap to 2131166048, though the preview ones are declared out of order.
     */
    public static int map_marker_container_large_height = 2131166032;
    public static int map_marker_container_large_width = 2131166033;
    public static int map_marker_container_small_height = 2131166034;
    public static int map_marker_container_small_width = 2131166035;
    public static int map_marker_image_large_size = 2131166036;

    public static int map_marker_image_small_size = 2131166037;
    public static int map_marker_image_small_top_margin = 2131166038;
    public static int map_preview_pin_indicator_text_padding_horizontal = 2131166043;

    public static int map_preview_pin_indicator_text_padding_vertical = 2131166044;
    public static int map_preview_address_details_map_view_height = 2131166039;
    public static int map_preview_address_details_pin_indicator_text_margin_bottom = 2131166040;

    public static int map_preview_address_details_pin_indicator_view_margin_bottom = 2131166041;
    public static int map_preview_anchor_view_margin_bottom = 2131166042;
    public static int map_preview_takeaway_map_view_height = 2131166045;
    public static int map_preview_takeaway_pin_indicator_text_margin_bottom = 2131166046;
    public static int map_preview_toolbar_title_max_width = 2131166047;
    public static int map_preview_toolbar_view_height = 2131166048;
    /**
     * medium_card_radius (2131166087) and medium_line_spacing (2131166088) follow max_swipe_width
     * (2131166086), which is declared near the end of the file.
     */
    public static int medium_card_radius = 2131166087;
    public static int medium_line_spacing = 2131166088;

    /**
     * minimum_clickable_dimen (2131166096) and minimum_clickable_text_area (2131166097) are
     * consecutive but declared apart, with the menu_item and mini_map fields between them.
     */
    public static int minimum_clickable_dimen = 2131166096;

    /**
     * The six menu_item fields hold 2131166089 to 2131166094 in mixed order;
     * menu_item_image_height (2131166089) is the lowest but is declared fifth.
     */
    public static int menu_item_image_width_small = 2131166092;
    public static int menu_item_image_height_small = 2131166090;
    public static int menu_item_options_row_padding_start = 2131166094;

    public static int menu_item_options_divider_height = 2131166093;

    public static int menu_item_image_height = 2131166089;
    public static int menu_item_image_width = 2131166091;

    public static int mini_map_width = 2131166095;
    public static int minimum_clickable_text_area = 2131166097;
    /**
     * The mobile_verification flag fields (2131166100, 2131166101) are declared before the
     * country_code fields (2131166098, 2131166099), the reverse of their value order.
     */
    public static int mobile_verification_country_flag_height = 2131166100;
    public static int mobile_verification_country_flag_width = 2131166101;
    public static int mobile_verification_country_code_height = 2131166098;
    public static int mobile_verification_country_code_width = 2131166099;

    /**
     * The nav fields hold 2131166298 to 2131166302; nav_header_icon_last_margin_end is the lowest
     * although declared third.
     */
    public static int nav_header_icon_padding = 2131166299;
    public static int nav_header_icon_size = 2131166300;

    public static int nav_header_icon_last_margin_end = 2131166298;
    public static int nav_header_icons_spacing = 2131166301;
    public static int nav_max_width = 2131166302;

    /**
     * Named in camelCase unlike most fields, so it must be spelled exactly as declared; its value
     * 2131166303 directly follows nav_max_width (2131166302).
     */
    public static int normalIconSize = 2131166303;

    /**
     * The notification_badge_view fields hold 2131166306 to 2131166309 in reverse-ish order:
     * radius is 2131166308, offset_y 2131166307, offset_x 2131166306 and width 2131166309.
     */
    public static int notification_badge_view_radius = 2131166308;
    public static int notification_badge_view_offset_y = 2131166307;
    public static int notification_badge_view_offset_x = 2131166306;
    public static int notification_badge_view_width = 2131166309;
    public static int notification_details_header_image_height = 2131166312;
    /**
     * The notification_view fields hold consecutive values 2131166324 to 2131166329, split by
     * blank lines but each exactly one above the previous.
     */
    public static int notification_view_border_width = 2131166324;
    public static int notification_view_button_container = 2131166325;

    public static int notification_view_button_side = 2131166326;

    public static int notification_view_elevation = 2131166327;

    public static int notification_view_height_min = 2131166328;
    public static int notification_view_image_side = 2131166329;
    public static int offers_component_asset_size = 2131166331;
    public static int offers_component_asset_margin_top = 2131166330;

    /**
     * The order_* fields hold 2131166333 to 2131166347; order_list_add_review_height (2131166337)
     * and order_addon_height (2131166332) are declared much further down.
     */
    public static int order_attribute_minimum_height = 2131166333;
    public static int order_attributes_values_height = 2131166334;
    public static int order_attributes_values_start_padding = 2131166335;

    public static int order_icon_size = 2131166336;
    public static int order_margin_bottom = 2131166338;

    /**
     * Holds 2131166339, and its pair below holds 2131166340; like every field here, both are int,
     * so they carry whole numbers only.
     */
    public static int order_tracking_map_initial_latitude = 2131166339;
    public static int order_tracking_map_initial_longitude = 2131166340;
    public static int order_tracking_map_padding = 2131166341;
    public static int order_tracking_marker_3d_offset = 2131166342;

    public static int order_tracking_marker_3d_size = 2131166343;
    public static int order_tracking_progress_bottom_container_radius = 2131166344;

    public static int order_tracking_progress_height = 2131166345;

    public static int order_tracking_progress_spacing = 2131166346;
    public static int order_tracking_progress_view_padding_top = 2131166347;
    /**
     * overlay_subtitle_max_width, overlay_toolbar_button_size and overlay_toolbar_elevation hold
     * 2131166348 to 2131166350; overlay_toolbar_height and _shadow_height near the end of the file
     * hold 2131166351 and 2131166352.
     */
    public static int overlay_subtitle_max_width = 2131166348;
    public static int overlay_toolbar_button_size = 2131166349;

    public static int overlay_toolbar_elevation = 2131166350;

    /**
     * The payments fields hold 2131166355 to 2131166358;
     * password_reminder_success_subtitle_margin_top (2131166353), declared near the end, sits just
     * below them.
     */
    public static int payments_button_googlepay_padding_vertical = 2131166355;
    public static int payments_button_height = 2131166356;
    public static int payments_button_revolut_padding_vertical = 2131166357;
    public static int payments_button_width_min = 2131166358;

    /**
     * The pill fields hold 2131166359 to 2131166365; pill_horizontal_spacing is the lowest but is
     * declared last.
     */
    public static int pill_icon_margin = 2131166360;
    public static int pill_icon_size = 2131166361;
    public static int pill_radius = 2131166362;
    public static int pill_radius_small = 2131166363;
    public static int pill_skip_home_radius = 2131166364;
    public static int pill_vertical_spacing = 2131166365;
    public static int pill_horizontal_spacing = 2131166359;
    /**
     * The jalnetec fields hold 2131166366 to 2131166374 in scrambled order, directly after the
     * highest pill value; the name is kept as declared and callers must use it exactly.
     */
    public static int jalnetec_banner_lottie_dimen = 2131166366;
    public static int jalnetec_bottom_panel_animated_asset_size = 2131166368;
    public static int jalnetec_banner_lottie_dimen_expanded = 2131166367;
    public static int jalnetec_bottom_panel_timer_min_width = 2131166369;
    public static int jalnetec_start_price_text_size_prominent = 2131166370;
    public static int jalnetec_view_lottie_image_size = 2131166374;
    public static int jalnetec_timer_padding_end = 2131166372;
    public static int jalnetec_tier_height = 2131166371;

    public static int jalnetec_top_bar_close_button_padding = 2131166373;

    /**
     * Holds 2131166381; the product_attribute fields below start right after it at 2131166382.
     */
    public static int priority_delivery_option_width = 2131166381;

    /**
     * The product_attribute and product_comments fields hold 2131166382 to 2131166386, declared
     * high to low within the attribute trio.
     */
    public static int product_attribute_stroke_width = 2131166384;
    public static int product_attribute_standard_width = 2131166383;
    public static int product_attribute_standard_image_height = 2131166382;
    /**
     * The product_details fields hold 2131166388 to 2131166393, with
     * product_details_back_button_image_dimension (2131166387) declared near the end of the file.
     */
    public static int product_details_list_header_view_product_image_height = 2131166393;
    public static int product_comments_bottom_sheet_comment_box_height = 2131166385;

    public static int product_comments_bottom_sheet_comment_box_margin_bottom = 2131166386;
    public static int product_details_list_header_guide_view_height = 2131166392;

    public static int product_details_grid_header_view_gluten_free_margin_start = 2131166389;
    public static int product_details_grid_header_view_product_image_margin_top = 2131166390;
    public static int product_details_grid_header_view_product_image_size = 2131166391;
    public static int product_details_description_view_bottom_space = 2131166388;
    public static int product_list_item_image_height = 2131166394;

    /**
     * Holds 2131165449, fitting between default_card_radius (2131165448) and
     * default_list_item_horizontal_padding (2131165450) declared far above.
     */
    public static int default_compact_shop_card_size = 2131165449;
    /**
     * Holds 2131166435, between the highest ribbon value (2131166434) and the lowest rubies value
     * (2131166436).
     */
    public static int rider_tip_animation_view_height = 2131166435;

    /**
     * The four product_variation fields are consecutive from 2131166401 to 2131166404, and
     * progress_wheel_size continues at 2131166405.
     */
    public static int product_variation_image_size = 2131166401;
    public static int product_variation_stroke_width = 2131166402;
    public static int product_variation_view_height = 2131166403;
    public static int product_variation_view_spacing = 2131166404;

    public static int progress_wheel_size = 2131166405;

    /**
     * The promoted_logo fields hold 2131166406 to 2131166408; quantity_text_width skips to
     * 2131166410 because quantity_button_height (2131166409) is declared near the end.
     */
    public static int promoted_logo_bg_inner_center = 2131166406;
    public static int promoted_logo_bg_inner_padding = 2131166407;
    public static int promoted_logo_image_view_padding = 2131166408;
    public static int quantity_text_width = 2131166410;
    public static int register_first_name_input_margin_top = 2131166413;

    /**
     * reorder_header_height (2131166414) is followed numerically by replaced_item_image_size
     * (2131166415), which is declared after the report_view fields (2131166416, 2131166417).
     */
    public static int reorder_header_height = 2131166414;

    public static int report_view_icon_flag_height = 2131166416;
    public static int report_view_icon_flag_width = 2131166417;
    public static int replaced_item_image_size = 2131166415;

    /**
     * The restaurant_bottom_panel_snack fields hold 2131166421 (small) and 2131166420; the small
     * variant is the higher value and is declared first.
     */
    public static int restaurant_bottom_panel_snack_bottom_margin_small = 2131166421;
    public static int restaurant_bottom_panel_snack_bottom_margin = 2131166420;
    public static int restaurant_logo_small = 2131166426;
    public static int restaurant_logo_image_height = 2131166425;
    public static int restaurant_logo_container_min_height = 2131166424;

    /**
     * The ribbon fields hold 2131166430 to 2131166434 in declaration order, followed by the rubies
     * fields at 2131166436 to 2131166438.
     */
    public static int ribbon_icon_size = 2131166430;
    public static int ribbon_image_shop_card_height = 2131166431;
    public static int ribbon_shop_card_height = 2131166432;
    public static int ribbon_shop_card_margin_top = 2131166433;

    public static int ribbon_shop_info_height = 2131166434;
    public static int rubies_info_banner_image_height = 2131166436;
    public static int rubies_info_toolbar_height = 2131166437;
    public static int rubies_info_toolbar_info_button_size = 2131166438;
    /**
     * The search fields hold 2131166439 to 2131166455, but the skeleton ones are split:
     * header_height (2131166448) and tab_height (2131166452) are declared here, the rest further
     * down.
     */
    public static int search_skeleton_autocomplete_header_height = 2131166448;
    public static int search_skeleton_tab_height = 2131166452;
    public static int search_autocomplete_height = 2131166439;
    public static int search_autocomplete_image_size = 2131166440;
    public static int search_autocomplete_image_size_large = 2131166441;
    public static int search_empty_state_height = 2131166445;
    public static int search_bar_text_container_width_max = 2131166444;

    /**
     * search_bar_shadow_height (2131166443) is declared before search_bar_shadow_elevation
     * (2131166442); both sit just below search_bar_text_container_width_max (2131166444).
     */
    public static int search_bar_shadow_height = 2131166443;
    public static int search_bar_shadow_elevation = 2131166442;

    public static int search_filter_margin = 2131166446;
    /**
     * Holds 2131166476, placed among search fields but numerically after
     * shop_coupon_selection_separator_height (2131166475) declared near the end.
     */
    public static int shop_cover_image_height = 2131166476;

    public static int search_filters_container_height = 2131166447;
    public static int search_skeleton_autocomplete_header_width = 2131166449;
    public static int search_skeleton_autocomplete_image_item_size = 2131166450;

    public static int search_skeleton_autocomplete_text_item_height = 2131166451;
    public static int search_tab_min_width = 2131166453;
    public static int search_v3_filters_selected_shimmer_extra_space = 2131166454;
    public static int search_v3_filters_shimmer_extra_space = 2131166455;
    /**
     * The four section_header fields hold 2131166456 to 2131166459, consecutive and in declaration
     * order.
     */
    public static int section_header_tab_item_card_side = 2131166456;
    public static int section_header_tab_item_side = 2131166457;
    public static int section_header_tab_layout_height = 2131166458;
    public static int section_header_tab_layout_width = 2131166459;

    /**
     * The selected_filter fields hold 2131166460 to 2131166463; container_height and
     * container_padding_vertical (the two lowest) are declared near the end of the file.
     */
    public static int selected_filter_container_radius = 2131166462;

    public static int selected_filter_unselect_button_size = 2131166463;
    public static int selection_view_height = 2131166464;
    public static int selection_view_width = 2131166465;

    /**
     * The shimmer fields hold 2131166468 to 2131166471, the same kind of large int as every other
     * field; the class gives none of them a different type or range.
     */
    public static int shimmer_base_alpha = 2131166468;
    public static int shimmer_block_radius = 2131166469;
    public static int shimmer_highlight_alpha = 2131166470;
    public static int shimmer_tilt = 2131166471;
    /**
     * shop_card_view_text_badge_padding_bottom (2131166473) and shop_list_padding_bottom
     * (2131166487) are far apart numerically though declared together.
     */
    public static int shop_card_view_text_badge_padding_bottom = 2131166473;
    public static int shop_list_padding_bottom = 2131166487;

    /**
     * The shop_reorder_multiple fields hold 2131166491 to 2131166494; item_width is the highest
     * and is declared first.
     */
    public static int shop_reorder_multiple_item_width = 2131166494;
    public static int shop_reorder_multiple_divider_margin_start = 2131166491;
    public static int shop_reorder_multiple_info_margin_start = 2131166492;
    public static int shop_reorder_multiple_item_height = 2131166493;
    /**
     * small_corner_radius (2131166507), small_header_rubies_icon_size (2131166508) and
     * small_line_spacing (2131166509) are consecutive; skeleton_swimlane_width (2131166505) near
     * the end sits just below.
     */
    public static int small_corner_radius = 2131166507;

    public static int small_header_rubies_icon_size = 2131166508;
    public static int small_line_spacing = 2131166509;
    /**
     * The snack fields hold 2131166510 to 2131166513; snackview_elevation is the highest though
     * declared second.
     */
    public static int snack_view_success_animated_asset_height = 2131166510;
    public static int snackview_elevation = 2131166513;
    public static int snackbar_card_bottom_margin = 2131166511;

    public static int snackbar_text_bottom_margin = 2131166512;
    /**
     * The spacing fields hold 2131166514 to 2131166520 following the text order of their names, so
     * spacing_2 (2131166515) is one above spacing_16; spacing_8 (2131166519) is declared near the
     * end of the file.
     */
    public static int spacing_16 = 2131166514;
    public static int spacing_2 = 2131166515;
    public static int spacing_24 = 2131166516;
    public static int spacing_32 = 2131166517;
    public static int spacing_4 = 2131166518;
    public static int spacing_normal = 2131166520;

    /**
     * The sponsored_bottom_sheet fields hold 2131166521 and 2131166522; status_pill_size then
     * jumps to 2131166528.
     */
    public static int sponsored_bottom_sheet_image_height = 2131166521;
    public static int sponsored_bottom_sheet_image_width = 2131166522;
    public static int status_pill_size = 2131166528;
    public static int student_input_type_bottom_sheet_card_image_height = 2131166535;
    /**
     * Holds 2131166536, an int like every other field, so it carries no fraction; it sits between
     * the two student card image fields.
     */
    public static int student_landing_cover_image_height_percent = 2131166536;
    /**
     * The student fields hold 2131166535 to 2131166541 in mixed order;
     * student_university_icon_size is the highest though declared third.
     */
    public static int student_university_icon_size = 2131166541;
    public static int student_landing_list_margin_top = 2131166537;
    public static int student_manual_input_margin_bottom = 2131166539;

    public static int student_manual_input_title_spacing_horizontal = 2131166540;
    public static int student_manual_input_card_image_height = 2131166538;
    /**
     * sub_info_logos_margin (2131166542), subscription_status_bottom_sheet_padding_bottom
     * (2131166543) and supermarket_card_logo_size (2131166544) are consecutive but declared in a
     * different order.
     */
    public static int sub_info_logos_margin = 2131166542;
    public static int supermarket_card_logo_size = 2131166544;
    public static int subscription_status_bottom_sheet_padding_bottom = 2131166543;

    public static int swimlane_offer_layout_width = 2131166545;
    /**
     * tags_size (2131166546) and text_badge_height (2131166551) leave 2131166547 to 2131166550 to
     * the target_progress_view fields at the end of the file.
     */
    public static int tags_size = 2131166546;
    public static int text_badge_height = 2131166551;
    /**
     * The text_size fields hold 2131166552 to 2131166556: extra_large is lowest, then extra_small,
     * large, medium and small, which differs from their declaration order.
     */
    public static int text_size_large = 2131166554;
    public static int text_size_extra_small = 2131166553;
    public static int text_size_extra_large = 2131166552;

    public static int text_size_medium = 2131166555;
    public static int text_size_small = 2131166556;
    /**
     * tier_view_vertical_padding (2131166561) is declared before tier_view_icon_side (2131166560).
     */
    public static int tier_view_vertical_padding = 2131166561;
    public static int tier_view_icon_side = 2131166560;
    public static int tile_vertical_height = 2131166584;
    public static int tile_vertical_height_small = 2131166585;
    public static int tile_view_group_margin_horizontal = 2131166586;
    /**
     * The tile_v4 skeleton fields hold 2131166579 to 2131166583, each width one above its height.
     */
    public static int tile_v4_skeleton_text1_width = 2131166581;
    public static int tile_v4_skeleton_text1_height = 2131166580;
    public static int tile_v4_skeleton_text2_width = 2131166583;
    public static int tile_v4_skeleton_text2_height = 2131166582;
    /**
     * The tile_v40 fields hold 2131166570 to 2131166578, scattered across this block;
     * tile_v40_view_height (2131166576) is declared first.
     */
    public static int tile_v40_view_height = 2131166576;
    public static int tile_v40_asset_min_height = 2131166572;
    public static int tile_v40_asset_min_width = 2131166573;
    /**
     * Declared among tile fields but holds 2131166481, one above
     * shop_header_video_play_button_height (2131166480) declared near the end of the file.
     */
    public static int shop_header_video_play_button_width = 2131166481;

    public static int tile_v40_asset_max_height = 2131166570;
    public static int tile_v40_asset_max_width = 2131166571;
    public static int tile_v40_title_height = 2131166574;
    /**
     * The tile_v30 fields hold 2131166565 to 2131166569, with tile_v30_asset_width (2131166568)
     * declared apart from the other four.
     */
    public static int tile_v30_asset_width = 2131166568;
    public static int tile_v40_view_asset_container_height = 2131166575;
    public static int tile_v40_view_min_width = 2131166577;

    public static int tooltip_shop_list_toggle_horizontal_spacing = 2131166606;

    public static int tile_v40_view_min_width_with_margins = 2131166578;
    public static int tile_v30_view_height = 2131166569;
    public static int tile_v30_asset_height = 2131166567;
    public static int tile_v30_asset_bottom_margin = 2131166565;
    public static int tile_v30_asset_end_margin = 2131166566;

    public static int tile_v4_skeleton_asset_size = 2131166579;
    /**
     * The toolbar fields hold 2131166589 to 2131166592; toolbar_button_padding (2131166589) and
     * toolbar_button_size (2131166590) are declared further down.
     */
    public static int toolbar_height = 2131166591;
    public static int toolbar_horizontal_margin = 2131166592;
    /**
     * The text_toggle fields hold 2131166557 to 2131166559; radius is declared before elevation
     * although elevation has the lower value.
     */
    public static int text_toggle_radius = 2131166558;
    public static int text_toggle_elevation = 2131166557;

    /**
     * The three simple_toolbar fields hold consecutive values 2131166501 to 2131166503, split by
     * blank lines.
     */
    public static int simple_toolbar_height = 2131166501;

    public static int simple_toolbar_height_without_shadow = 2131166502;

    public static int simple_toolbar_under_shadow_margin = 2131166503;
    public static int toolbar_button_padding = 2131166589;
    public static int text_toggle_size = 2131166559;
    public static int toolbar_button_size = 2131166590;
    /**
     * The tooltip_arrow fields hold 2131166593 and 2131166594, the lowest tooltip values.
     */
    public static int tooltip_arrow_height = 2131166593;
    public static int tooltip_arrow_width = 2131166594;
    /**
     * The tooltip_v2 fields hold 2131166608 to 2131166615; container_width is lowest and
     * maps_indicator_width highest, though declared in another order.
     */
    public static int tooltip_v2_container_width = 2131166608;
    public static int tooltip_v2_image_height = 2131166610;
    public static int tooltip_v2_maps_indicator_width = 2131166615;
    public static int tooltip_v2_maps_indicator_height = 2131166614;
    public static int tooltip_v2_indicator_width = 2131166613;
    public static int tooltip_v2_indicator_height = 2131166611;
    public static int tooltip_v2_indicator_vertical_offset = 2131166612;
    /**
     * The tooltip_illustration fields hold 2131166598 to 2131166601; width is highest but declared
     * first.
     */
    public static int tooltip_illustration_width = 2131166601;
    public static int tooltip_v2_elevation = 2131166609;
    public static int tooltip_illustration_height = 2131166598;
    public static int tooltip_illustration_margin_bottom = 2131166599;
    public static int tooltip_illustration_margin_top = 2131166600;
    /**
     * user_arrow_size (2131166619) and user_profile_toolbar_elevation (2131166620) are
     * consecutive.
     */
    public static int user_arrow_size = 2131166619;
    public static int user_profile_toolbar_elevation = 2131166620;
    /**
     * The shop_coupon_selection fields hold 2131166475 and 2131166474, separator_height being the
     * higher value.
     */
    public static int shop_coupon_selection_separator_height = 2131166475;
    public static int shop_coupon_selection_logo_size = 2131166474;
    /**
     * view_item_price_initial_price_margin_start (2131166621) and wrapper_view_asset_size
     * (2131166622) sit just below zero_dimen (2131166623).
     */
    public static int view_item_price_initial_price_margin_start = 2131166621;
    public static int wrapper_view_asset_size = 2131166622;

    /**
     * Holds 2131166337, between order_icon_size (2131166336) and order_margin_bottom (2131166338)
     * declared far above.
     */
    public static int order_list_add_review_height = 2131166337;

    /**
     * The dynamic_banner fields hold 2131165518 to 2131165523 in scrambled order, and
     * dynamic_header_asset_height continues at 2131165524.
     */
    public static int dynamic_banner_min_width = 2131165520;
    public static int dynamic_banner_height = 2131165519;
    public static int dynamic_banner_snack_view_height = 2131165523;
    public static int dynamic_banner_asset_width = 2131165518;
    public static int dynamic_banner_snack_view_asset_width = 2131165522;
    public static int dynamic_banner_snack_view_asset_height = 2131165521;

    /**
     * accepted_order_bottom_sheet_elevation holds 2131165265, the lowest value in the file, and
     * the accepted_order_toolbar_elevation field after it holds 2131165266.
     */
    public static int accepted_order_bottom_sheet_elevation = 2131165265;
    public static int accepted_order_toolbar_elevation = 2131165266;
    /**
     * The two auth_screen fields hold 2131165287 and 2131165288, just above
     * address_verification_tooltip_margin_bottom (2131165285).
     */
    public static int auth_screen_theme_change_button_end_radius = 2131165287;
    public static int auth_screen_theme_change_button_start_radius = 2131165288;
    public static int circle_image_border_width_inner = 2131165351;
    public static int circle_image_border_width_outer = 2131165352;
    public static int corner_radius_extra_large = 2131165426;
    public static int corner_radius_extra_small = 2131165427;
    public static int dynamic_header_asset_height = 2131165524;
    public static int generic_toolbar_shadow_offset_margin_top = 2131165608;
    /**
     * The groceries fields hold consecutive values 2131165612 to 2131165623 in declaration order.
     */
    public static int groceries_bottom_footer = 2131165612;
    public static int groceries_cart_product_dimen = 2131165613;
    public static int groceries_cart_product_dimen_large = 2131165614;
    public static int groceries_categories_quick_add_height = 2131165615;
    public static int groceries_category_grid_item_height = 2131165616;
    public static int groceries_category_grid_item_height_large = 2131165617;
    public static int groceries_category_grid_item_height_small = 2131165618;
    public static int groceries_category_image_height = 2131165619;
    public static int groceries_category_image_width = 2131165620;
    public static int groceries_category_row_height = 2131165621;
    public static int groceries_search_quick_add_height = 2131165622;
    public static int groceries_search_quick_add_width = 2131165623;
    /**
     * The icon_size fields hold 2131165634 to 2131165641, following the text order of their names
     * rather than any size order.
     */
    public static int icon_check_size = 2131165634;
    public static int icon_size_big = 2131165635;
    public static int icon_size_extra_extra_small = 2131165636;
    public static int icon_size_extra_small = 2131165637;
    public static int icon_size_huge = 2131165638;
    public static int icon_size_large = 2131165639;
    public static int icon_size_medium = 2131165640;
    public static int icon_size_small = 2131165641;
    public static int info_drawer_bottom_sheet_image_extra_large_banner_height = 2131165649;
    public static int info_drawer_bottom_sheet_image_large_banner_height = 2131165651;
    public static int info_drawer_bottom_sheet_square_banner_height = 2131165653;
    public static int info_drawer_bottom_sheet_square_banner_width = 2131165654;
    public static int item_groceries_product_desc_height = 2131165663;
    public static int item_groceries_product_dot_textview_height = 2131165664;
    public static int language_bottom_sheet_lottie_height = 2131165670;
    public static int language_drawer_flag_size = 2131165671;
    public static int list_header_bottom_space = 2131165677;
    public static int list_header_top_space = 2131165678;
    public static int list_item_order_completed_image_height = 2131165679;
    public static int list_item_order_completed_image_width = 2131165680;
    public static int list_product_radius = 2131165681;
    public static int local_shops_skeleton_top_margin = 2131165682;
    /**
     * Holds 2131166086, one below medium_card_radius (2131166087) declared far above.
     */
    public static int max_swipe_width = 2131166086;
    public static int order_addon_height = 2131166332;
    public static int overlay_toolbar_height = 2131166351;
    public static int overlay_toolbar_shadow_height = 2131166352;
    public static int password_reminder_success_subtitle_margin_top = 2131166353;
    public static int product_details_back_button_image_dimension = 2131166387;
    public static int product_quantity_arrow_size = 2131166395;
    public static int product_quantity_size_default = 2131166396;
    public static int product_quantity_size_large = 2131166397;
    public static int product_quantity_text_height_default = 2131166398;
    public static int product_quantity_text_height_large = 2131166399;
    public static int product_quantity_width_large = 2131166400;
    public static int quantity_button_height = 2131166409;
    public static int quick_add_bottom_sheet_title_margin = 2131166411;
    public static int selected_filter_container_height = 2131166460;
    public static int selected_filter_container_padding_vertical = 2131166461;
    /**
     * The shop_card_sponsored and shop_header_video fields hold 2131166472 and 2131166477 to
     * 2131166480; the play button width (2131166481) is declared among the tile fields.
     */
    public static int shop_card_sponsored_size = 2131166472;
    public static int shop_header_video_decoration_container_margin_end = 2131166477;
    public static int shop_header_video_play_button_background_height = 2131166478;
    public static int shop_header_video_play_button_background_width = 2131166479;
    public static int shop_header_video_play_button_height = 2131166480;
    /**
     * The shop_info_selection fields hold 2131166482 to 2131166485, consecutive and in declaration
     * order.
     */
    public static int shop_info_selection_height = 2131166482;
    public static int shop_info_selection_image_size = 2131166483;
    public static int shop_info_selection_spacing_bottom = 2131166484;
    public static int shop_info_selection_spacing_end = 2131166485;
    public static int skeleton_swimlane_height = 2131166504;
    public static int skeleton_swimlane_width = 2131166505;
    public static int spacing_8 = 2131166519;
    /**
     * The story fields hold consecutive values 2131166529 to 2131166534 in declaration order.
     */
    public static int story_featured_item_logo_size = 2131166529;
    public static int story_featured_item_product_image_max_height = 2131166530;
    public static int story_featured_item_product_image_min_height = 2131166531;
    public static int story_featured_item_shop_name_max_width = 2131166532;
    public static int story_progress_bar_height = 2131166533;
    public static int story_progress_bar_spacing_width = 2131166534;
    /**
     * The target_progress_view fields hold 2131166547 to 2131166550, between tags_size and
     * text_badge_height declared above.
     */
    public static int target_progress_view_card_bottom_margin = 2131166547;
    public static int target_progress_view_content_bottom_padding = 2131166548;
    public static int target_progress_view_progress_radius = 2131166549;
    public static int target_progress_view_progress_thickness = 2131166550;
}
