/*
 * Carries the context of a click: shop id, vertical type, payment method, order id, click type and
 * page type. It holds the same values as OrderPaymentEvent plus clickType, each set once in the
 * constructor and returned as is.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ClickTrackingEvent {
    /**
     * Boxed Long ids may be null; nothing here checks them.
     */
    private Long shopId;
    private String verticalType;
    private String paymentMethod;
    private Long orderId;
    private String clickType;
    private String pageType;

    public ClickTrackingEvent(Long shopId, String verticalType, String paymentMethod, Long orderId, String clickType, String pageType) {
        this.shopId = shopId;
        this.verticalType = verticalType;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.clickType = clickType;
        this.pageType = pageType;
    }

    public String getClickType() {
        return clickType;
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
