package gr.bribenor.com.clickdelivery.presentation.ui.review.optional;

public final class OptionalReviewViewModelKeep {

    /**
     * Only references the view model type. The key string names that same class.
     */
    static OptionalReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel";

}
