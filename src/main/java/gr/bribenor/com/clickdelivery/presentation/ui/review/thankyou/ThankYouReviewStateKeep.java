package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

public final class ThankYouReviewStateKeep {

    /**
     * Only references type z. The key string below names that same class.
     */
    static ThankYouReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.z";

}
