/*
 * Carries a ShopSession, a CatalogModel, a popular item count and a basket discount flag, set by
 * the constructor and returned by getters. Only the flag field is final, but nothing in the class
 * reassigns the others.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.domain.catalog.CatalogModel;
import app.domain.catalog.ShopSession;

public class ShopMenuEvent {

    private ShopSession shop;
    private CatalogModel mMenu;
    private int mPopularSize;
    private final boolean basketBasedDiscountThreshold;

    /**
     * The order of the assignments has no effect; popularSize is stored as given, zero or negative
     * included.
     */
    public ShopMenuEvent(ShopSession shop, CatalogModel menu, int popularSize, boolean basketBasedDiscountThreshold) {
        this.shop = shop;
        this.mPopularSize = popularSize;
        this.mMenu = menu;
        this.basketBasedDiscountThreshold = basketBasedDiscountThreshold;
    }

    public CatalogModel getMenu() {
        return mMenu;
    }

    public int getPopularSize() {
        return mPopularSize;
    }

    public ShopSession getShop() {
        return shop;
    }

    public boolean hasBasketBasedDiscountThreshold() {
        return basketBasedDiscountThreshold;
    }
}
