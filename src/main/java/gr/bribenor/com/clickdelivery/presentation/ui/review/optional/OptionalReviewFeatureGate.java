/*
 * Exposes a single static check, provide, that returns true every time it is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional;

public final class OptionalReviewFeatureGate {

    private OptionalReviewFeatureGate() {
    }

    public static boolean provide() {
        return true;
    }

}
