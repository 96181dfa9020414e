package skeleton;

import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView;

import kotlin.jvm.functions.Function0;

public final class SkeletonInvoker implements Function0 {
    public final String skeletonText;

    /**
     * skeletonClick is not stored. invoke always passes null in its place.
     */
    public SkeletonInvoker(SkeletonView.SkeletonClickListener skeletonClick, String skeletonText) {
        this.skeletonText = skeletonText;
    }

    @Override
    public final Object invoke() {
        return SkeletonView.dispatchClick(null, this.skeletonText);
    }
}
