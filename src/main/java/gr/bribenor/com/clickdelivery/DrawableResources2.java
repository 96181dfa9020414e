/*
 * Holds int resource IDs as named static fields for lookup by name; nothing here computes one ID
 * from another.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Final, with a private constructor, so it serves only as a namespace for its fields.
 */
public final class DrawableResources2 {
    /**
     * Static but not final, so javac does not inline these values into callers; every read fetches
     * the field at run time and sees any reassignment.
     */
    public static int address_rider = 2131820544;
    public static int confetti = 2131820545;
    public static int confetti_snackview = 2131820546;
    public static int cuisine_filters = 2131820547;
    /**
     * 2131820548 is skipped between cuisine_filters and this field, so the values are not
     * contiguous.
     */
    public static int ef_jalnetec_loader_a_b_test_control = 2131820549;
    public static int ef_jalnetec_loader_a_b_test_control_no_bg = 2131820550;
    public static int ef_jalnetec_loader_a_b_test_variant = 2131820551;
    public static int ef_jalnetec_loader_a_b_test_variant_no_bg = 2131820552;
    public static int ef_time_out = 2131820553;
    public static int empty_state_v2 = 2131820554;
    public static int favorite_add = 2131820555;
    public static int favorite_store = 2131820556;
    /**
     * 2131820557 is skipped here, and 2131820560 before language_change_globe.
     */
    public static int forgot_password = 2131820558;
    public static int generic_error = 2131820559;
    public static int language_change_globe = 2131820561;
    public static int loader = 2131820562;
    public static int login_register = 2131820563;
    public static int mapstyle = 2131820564;
    public static int mapstyle_no_poi = 2131820565;
    public static int mastercard_bell = 2131820566;
    public static int order_cancelled = 2131820567;
    public static int order_confirmation = 2131820568;
    public static int order_processing = 2131820569;
    public static int order_thank_you_delivered = 2131820570;
    public static int password_change_success = 2131820571;
    public static int password_emailed = 2131820572;
    public static int rating_order_thank_you = 2131820573;
    public static int review_confirmation = 2131820574;
    public static int review_confirmation_fullscreen = 2131820575;
    public static int review_fullscreen = 2131820576;
    public static int rider_tip_extral_large = 2131820577;
    public static int rider_tip_large = 2131820578;
    public static int rider_tip_medium = 2131820579;
    public static int rider_tip_small = 2131820580;
    public static int rubies_banner = 2131820581;
    public static int splash_screen = 2131820582;
    public static int subscription_cancel_confirm = 2131820583;
    public static int subscription_pro_enrollment_success = 2131820584;
    public static int tooltip_illustration = 2131820585;

    /**
     * Blocks instantiation; callers use the static fields directly.
     */
    private DrawableResources2() {
    }
}
