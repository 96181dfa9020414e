/*
 * Pairs an OrderAttribute with the OrderAttribute.Value chosen for it, both stored as passed.
 * Nothing here checks that the value belongs to that attribute, so callers must keep the pair
 * consistent.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.configuration.OrderAttribute;

public class OrderAttributeSelection {
    private OrderAttribute orderAttribute;
    private OrderAttribute.Value selectedValue;

    public OrderAttributeSelection(OrderAttribute orderAttribute, OrderAttribute.Value selectedValue) {
        this.orderAttribute = orderAttribute;
        this.selectedValue = selectedValue;
    }

    public OrderAttribute getOrderAttribute() {
        return orderAttribute;
    }

    public OrderAttribute.Value getSelectedValue() {
        return selectedValue;
    }
}
