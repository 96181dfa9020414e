/*
 * Carries a list of DomainUserOrder items with the screen type they were viewed on. The list is
 * stored and returned as the same reference, so later changes by the caller show through
 * getOrders.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.order.DomainUserOrder;

import java.util.List;

public class OrdersViewEvent {
    private List<DomainUserOrder> orders;
    private String screenType;

    public OrdersViewEvent(List<DomainUserOrder> orders, String screenType) {
        this.orders = orders;
        this.screenType = screenType;
    }

    public List<DomainUserOrder> getOrders() {
        return orders;
    }

    public String getScreenType() {
        return screenType;
    }
}
