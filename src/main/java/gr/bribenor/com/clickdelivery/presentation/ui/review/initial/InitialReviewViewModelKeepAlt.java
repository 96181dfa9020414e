package gr.bribenor.com.clickdelivery.presentation.ui.review.initial;

public final class InitialReviewViewModelKeepAlt {

    /**
     * Same type reference and key string as InitialReviewViewModelKeep.
     */
    static InitialReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel";

}
