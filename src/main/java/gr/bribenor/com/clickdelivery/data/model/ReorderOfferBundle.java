/*
 * Holds a bundle id, an offer id and the cart products grouped under it. Products can be passed
 * whole to the package-private constructor or added one at a time.
 */
package gr.bribenor.com.clickdelivery.data.model;

import java.util.ArrayList;
import java.util.List;

public class ReorderOfferBundle {

    int mBundleId;

    long mOfferId;

    List<CartProduct> mProducts;

    ReorderOfferBundle(int bundleId, long offerId, List<CartProduct> products) {
        mBundleId = bundleId;
        mOfferId = offerId;
        mProducts = products;
    }

    public ReorderOfferBundle(int bundleId, long offerId) {
        mBundleId = bundleId;
        mOfferId = offerId;
    }

    /**
     * The list is created lazily, so on a bundle built with the public constructor getProducts
     * returns null until the first add.
     */
    public void addProduct(CartProduct product) {
        if (mProducts == null) {
            mProducts = new ArrayList<>();
        }
        mProducts.add(product);
    }

    public int getBundleId() {
        return mBundleId;
    }

    public long getOfferId() {
        return mOfferId;
    }

    public List<CartProduct> getProducts() {
        return mProducts;
    }
}
