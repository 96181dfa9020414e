/*
 * Bundles a cart model, an order id and user statistics into one object that the constructor fills
 * once and three getters read back.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.user.DomainUserStatistics;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

public class CartCheckoutEvent {

    private CartMapModel cartMapModel;
    private Long orderId;

    private DomainUserStatistics userStatistics;

    /**
     * Stores the references as passed, with no checks, so each getter returns exactly what came in
     * here, null included.
     */
    public CartCheckoutEvent(CartMapModel cartMapModel, Long orderId, DomainUserStatistics userStatistics) {
        this.cartMapModel = cartMapModel;
        this.orderId = orderId;
        this.userStatistics = userStatistics;
    }

    public CartMapModel getCartMapModel() {
        return cartMapModel;
    }

    public Long getOrderId() {
        return orderId;
    }

    public DomainUserStatistics getUserStatistics() {
        return userStatistics;
    }
}
