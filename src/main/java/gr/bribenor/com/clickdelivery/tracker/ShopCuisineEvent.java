/*
 * Pairs a shop's main cuisine with an event origin, both final Strings; the cuisine comes first in
 * the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCuisineEvent {
    private final String shopMainCuisine;
    private final String eventOrigin;

    public ShopCuisineEvent(String shopMainCuisine, String eventOrigin) {
        this.shopMainCuisine = shopMainCuisine;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getShopMainCuisine() {
        return shopMainCuisine;
    }
}
