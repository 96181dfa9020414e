/*
 * Exposes a single static check, provide, that returns true every time it is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

public final class ThankYouReviewFeatureGate {

    private ThankYouReviewFeatureGate() {
    }

    public static boolean provide() {
        return true;
    }

}
