/*
 * Maps animation names to DrawableResources2 ids through static getters. Several constants point
 * at resources with different names, such as ORDER_TIME_OUT_LOTTIE at ef_time_out,
 * INITIAL_REVIEW_LOTTIE at review_fullscreen and TRACKING_DELIVERED_LOTTIE at
 * order_thank_you_delivered. The two A/B getters follow one rule: CONTROL selects the control id,
 * and anything else selects the variant.
 */
package app.lottie;

import gr.bribenor.com.clickdelivery.DrawableResources2;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

/**
 * Animation resource ids are copied into static finals when the class loads, so most getters
 * return fixed ids. The two jalnetec getters are the exception and read remote config on every call.
 */
public abstract class LottieResources {
    private static final int EMPTY_STATE_LOTTIE = DrawableResources2.empty_state_v2;
    private static final int ORDER_CANCELLED_LOTTIE = DrawableResources2.order_cancelled;
    private static final int ORDER_CONFIRMATION_LOTTIE = DrawableResources2.order_confirmation;
    /**
     * Despite the SMALL suffix, this maps to the plain order_processing resource.
     */
    private static final int ORDER_PROCESSING_LOTTIE_SMALL = DrawableResources2.order_processing;
    private static final int ERROR_LOTTIE = DrawableResources2.generic_error;
    /**
     * A fixed timeout id, independent of the jalnetec palette flag that the two getters below
     * consult.
     */
    private static final int ORDER_TIME_OUT_LOTTIE = DrawableResources2.ef_time_out;
    /**
     * SPLASH_LOGO_LOTTIE maps to splash_screen, not to a resource named after a logo.
     */
    private static final int SPLASH_LOGO_LOTTIE = DrawableResources2.splash_screen;
    private static final int TRACKING_DELIVERED_LOTTIE = DrawableResources2.order_thank_you_delivered;
    private static final int ADDRESS_RIDER_LOTTIE = DrawableResources2.address_rider;
    private static final int RATING_ORDER_THANK_YOU_LOTTIE = DrawableResources2.rating_order_thank_you;
    /**
     * REVIEW_THANK_YOU reads review_confirmation, while RATING_ORDER_THANK_YOU_LOTTIE reads
     * rating_order_thank_you, so the two come from different fields.
     */
    private static final int REVIEW_THANK_YOU = DrawableResources2.review_confirmation;
    private static final int FAVORITE_ADD_LOTTIE = DrawableResources2.favorite_add;
    /**
     * LOADER_ANIMATION and TOOLTIP_ANIMATION lack the LOTTIE suffix but are read from
     * DrawableResources2 like the rest.
     */
    private static final int LOADER_ANIMATION = DrawableResources2.loader;
    private static final int TOOLTIP_ANIMATION = DrawableResources2.tooltip_illustration;
    private static final int INITIAL_REVIEW_LOTTIE = DrawableResources2.review_fullscreen;

    public static final int getADDRESS_RIDER_LOTTIE() {
        return ADDRESS_RIDER_LOTTIE;
    }

    public static final int getEMPTY_STATE_LOTTIE() {
        return EMPTY_STATE_LOTTIE;
    }

    public static final int getERROR_LOTTIE() {
        return ERROR_LOTTIE;
    }

    public static final int getFAVORITE_ADD_LOTTIE() {
        return FAVORITE_ADD_LOTTIE;
    }

    public static final int getINITIAL_REVIEW_LOTTIE() {
        return INITIAL_REVIEW_LOTTIE;
    }

    public static final int getLOADER_ANIMATION() {
        return LOADER_ANIMATION;
    }

    public static final int getORDER_CANCELLED_LOTTIE() {
        return ORDER_CANCELLED_LOTTIE;
    }

    public static final int getORDER_CONFIRMATION_LOTTIE() {
        return ORDER_CONFIRMATION_LOTTIE;
    }

    public static final int getORDER_PROCESSING_LOTTIE_SMALL() {
        return ORDER_PROCESSING_LOTTIE_SMALL;
    }

    public static final int getORDER_TIME_OUT_LOTTIE() {
        return ORDER_TIME_OUT_LOTTIE;
    }

    public static final int getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST() {
        // Any palette other than CONTROL, including a null return, falls through to the variant
        // id.
        if (RemoteConfigFlags.Companion.getInstance().getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
            return DrawableResources2.ef_jalnetec_loader_a_b_test_control;
        }
        return DrawableResources2.ef_jalnetec_loader_a_b_test_variant;
    }

    /**
     * Uses the same CONTROL test as the getter above but returns the no-background resources, so
     * keep both getters' branches in step when changing either.
     */
    public static final int getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND() {
        if (RemoteConfigFlags.Companion.getInstance().getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
            return DrawableResources2.ef_jalnetec_loader_a_b_test_control_no_bg;
        }
        return DrawableResources2.ef_jalnetec_loader_a_b_test_variant_no_bg;
    }

    public static final int getRATING_ORDER_THANK_YOU_LOTTIE() {
        return RATING_ORDER_THANK_YOU_LOTTIE;
    }

    public static final int getREVIEW_THANK_YOU() {
        return REVIEW_THANK_YOU;
    }

    public static final int getSPLASH_LOGO_LOTTIE() {
        return SPLASH_LOGO_LOTTIE;
    }

    public static final int getTOOLTIP_ANIMATION() {
        return TOOLTIP_ANIMATION;
    }

    public static final int getTRACKING_DELIVERED_LOTTIE() {
        return TRACKING_DELIVERED_LOTTIE;
    }

}
