package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

public final class ThankYouReviewStateKeepAlt {

    /**
     * Same type reference and key string as ThankYouReviewStateKeep.
     */
    static ThankYouReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.z";

}
