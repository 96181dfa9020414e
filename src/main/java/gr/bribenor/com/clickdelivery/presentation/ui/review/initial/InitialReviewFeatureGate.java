/*
 * Exposes a single static check, provide, that returns true every time it is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial;

public final class InitialReviewFeatureGate {

    private InitialReviewFeatureGate() {
    }

    public static boolean provide() {
        return true;
    }

}
