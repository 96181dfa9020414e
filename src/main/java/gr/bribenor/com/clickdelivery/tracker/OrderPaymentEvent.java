/*
 * Carries payment context for an order: shop id, vertical type, payment method, order id and page
 * type, each set once by the constructor. The ids are boxed Longs, so they may be null, and
 * unboxing a null one throws NullPointerException.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderPaymentEvent {
    private Long shopId;
    private String verticalType;
    private String paymentMethod;
    private Long orderId;
    private String pageType;

    public OrderPaymentEvent(Long shopId, String verticalType, String paymentMethod, Long orderId, String pageType) {
        this.shopId = shopId;
        this.verticalType = verticalType;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.pageType = pageType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
