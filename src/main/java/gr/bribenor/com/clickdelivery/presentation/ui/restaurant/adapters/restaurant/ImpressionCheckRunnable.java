package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

import android.view.View;

import com.bribenor.domain.model.shop.product.Product;

import gr.bribenor.com.clickdelivery.utils.extensions.ViewExtensionsKt2;

/**
 * Checks how much of an item is visible. Once at least half of it is visible the item is
 * marked as tracked and its impression event is posted; otherwise the check repeats a second later.
 */
public final class ImpressionCheckRunnable implements Runnable {
    final RestaurantAdapter.TrackingHolder holder;
    final RestaurantAdapter adapter;
    final String trackingProductId;
    final Product product;
    final int productIndex;

    ImpressionCheckRunnable(RestaurantAdapter.TrackingHolder holder, RestaurantAdapter adapter,
                            String trackingProductId, Product product, int productIndex) {
        this.holder = holder;
        this.adapter = adapter;
        this.trackingProductId = trackingProductId;
        this.product = product;
        this.productIndex = productIndex;
    }

    @Override
    public void run() {
        View v = holder.getItemView();
        // A detached view drops its pending entry without being marked tracked, and the check is
        // not reposted.
        if (v.getParent() == null) {
            adapter.pendingVisibilityChecks.remove(trackingProductId);
            return;
        }
        // The threshold is inclusive: exactly 50 percent visible counts as seen.
        if (ViewExtensionsKt2.getVisiblePercentage(v) >= 50) {
            adapter.trackedItems.add(trackingProductId);
            // The item is marked tracked even when no callback is set, in which case no event goes
            // out.
            if (adapter.customCallbacks != null) {
                adapter.customCallbacks.postProductImpressionLoadedEvent(this.product, this.productIndex);
            }
            adapter.pendingVisibilityChecks.remove(trackingProductId);
        } else {
            // Reposts this same runnable with no retry limit. The pending entry stays until the
            // view detaches or reaches the threshold.
            adapter.visibilityHandler.postDelayed(this, 1000L);
        }
    }
}
