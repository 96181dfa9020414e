/*
 * Exposes a single static check, provide, that always answers true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

public final class AddReviewFeatureGate {

    private AddReviewFeatureGate() {
    }

    public static boolean provide() {
        return true;
    }

}
