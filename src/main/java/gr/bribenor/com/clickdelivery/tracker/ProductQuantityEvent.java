/*
 * Records a product quantity for an order on a given screen and vertical. It holds the shop, the
 * product sku and name, the quantity as a String, the time left in seconds and a metric unit. All
 * ten values are final and set only by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductQuantityEvent {
    private final String screenType;
    private final String verticalType;
    private final Long orderId;
    private final Long shopId;
    private final String shopName;
    private final String productSku;
    private final String productName;
    /**
     * Kept as a String, so it holds whatever formatting the caller gives; read it together with
     * metricUnit.
     */
    private final String productQuantity;
    /**
     * A boxed Long, so null is accepted.
     */
    private final Long timeLeftSec;
    private final String metricUnit;

    /**
     * orderId precedes shopId here, the reverse of OutOfStockEvent and ReplacementProductsEvent.
     * Both are Long, so a swap compiles.
     */
    public ProductQuantityEvent(String screenType, String verticalType, Long orderId, Long shopId, String shopName, String productSku, String productName, String productQuantity, Long timeLeftSec, String metricUnit) {
        this.screenType = screenType;
        this.verticalType = verticalType;
        this.orderId = orderId;
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSku;
        this.productName = productName;
        this.productQuantity = productQuantity;
        this.timeLeftSec = timeLeftSec;
        this.metricUnit = metricUnit;
    }

    public String getMetricUnit() {
        return metricUnit;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getScreenType() {
        return screenType;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Long getTimeLeftSec() {
        return timeLeftSec;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
