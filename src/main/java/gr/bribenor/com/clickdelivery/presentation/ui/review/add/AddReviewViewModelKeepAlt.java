package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

public final class AddReviewViewModelKeepAlt {

    /**
     * Same type reference and key string as AddReviewViewModelKeep.
     */
    static AddReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel";

}
