/*
 * Static holder for the review feature flag; the private constructor blocks instantiation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

public final class ReviewFeatureFlag {
    // Always enabled.
    public static boolean provide() {
        return true;
    }

    private ReviewFeatureFlag() {
    }
}
