package gr.bribenor.com.clickdelivery.tracker;

/**
 * Base of the SCA (strong customer authentication) tracking events: the shop id each one carries.
 * Written for the build from its subclasses, their posters (CheckoutPresenter, SubscriptionPresenter2) and
 * FirebaseEventTracker, which reads it through getShopId(); the class was missing from the tree.
 */
public class ScaTrackerEvent {

    private final Long shopId;

    public ScaTrackerEvent(long shopId) {
        this.shopId = shopId;
    }

    public Long getShopId() {
        return shopId;
    }
}
