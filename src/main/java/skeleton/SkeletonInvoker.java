/*
 * Adapts a SkeletonView.SkeletonClickListener to a Kotlin no-argument function. invoke passes the
 * text fixed at construction to the listener's onClick, then returns Unit, and it does this on
 * every call.
 */
package skeleton;

import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SkeletonInvoker implements Function0 {
    public final String skeletonText;
    private final SkeletonView.SkeletonClickListener skeletonClick;

    /**
     * skeletonClick is stored and passed on by invoke.
     */
    public SkeletonInvoker(SkeletonView.SkeletonClickListener skeletonClick, String skeletonText) {
        this.skeletonClick = skeletonClick;
        this.skeletonText = skeletonText;
    }

    @Override
    public final Object invoke() {
        // A null listener throws NullPointerException here, not at construction.
        this.skeletonClick.onClick(this.skeletonText);
        return Unit.INSTANCE;
    }
}
