/*
 * Pairs an OrderInfo with a shop click origin string in final fields; the constructor sets both,
 * and the getters return the same references.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class ShopClickEvent2 {

    private final OrderInfo orderInfo;
    private final String shopClickOrigin;

    public ShopClickEvent2(OrderInfo orderInfo, String shopClickOrigin) {
        this.orderInfo = orderInfo;
        this.shopClickOrigin = shopClickOrigin;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getShopClickOrigin() {
        return shopClickOrigin;
    }
}
