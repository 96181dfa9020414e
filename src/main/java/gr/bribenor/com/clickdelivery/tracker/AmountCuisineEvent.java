/*
 * Bundles a shop's main cuisine, an integer amount and an event origin; all three fields are
 * final, so they cannot change after construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class AmountCuisineEvent {
    private final String shopMainCuisine;
    /**
     * Primitive int, so it cannot be null; no bounds are checked.
     */
    private final int amount;
    private final String eventOrigin;

    public AmountCuisineEvent(String shopMainCuisine, int amount, String eventOrigin) {
        this.shopMainCuisine = shopMainCuisine;
        this.amount = amount;
        this.eventOrigin = eventOrigin;
    }

    public int getAmount() {
        return amount;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getShopMainCuisine() {
        return shopMainCuisine;
    }
}
