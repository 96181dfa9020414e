package gr.bribenor.com.clickdelivery.presentation.ui.review.initial;

public final class InitialReviewViewModelKeep {

    /**
     * Only references the view model type. The key string names that same class.
     */
    static InitialReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel";

}
