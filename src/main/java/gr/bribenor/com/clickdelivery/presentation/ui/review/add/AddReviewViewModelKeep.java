package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

public final class AddReviewViewModelKeep {

    /**
     * Only references the view model type. Nothing here ever assigns it.
     */
    static AddReviewViewModel keepFieldType;

    // Name of the view model class, used as a lazy map key.
    public static String lazyClassKeyName =
            "gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel";

}
