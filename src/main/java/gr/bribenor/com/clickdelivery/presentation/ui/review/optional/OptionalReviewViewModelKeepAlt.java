package gr.bribenor.com.clickdelivery.presentation.ui.review.optional;

public final class OptionalReviewViewModelKeepAlt {

    /**
     * Same type reference and key string as OptionalReviewViewModelKeep.
     */
    static OptionalReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel";

}
