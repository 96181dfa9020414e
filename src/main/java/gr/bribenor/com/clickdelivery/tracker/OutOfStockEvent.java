/*
 * Captures an out-of-stock situation for one order. It records the screen and vertical context,
 * the shop, the order, the time left in seconds, the origin, one string describing the
 * out-of-stock products and a total item count. All nine values are final and come only from the
 * constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OutOfStockEvent {
    private final String screenType;
    private final String verticalType;
    private final Long shopId;
    private final String shopName;
    private final Long orderId;
    private final Long timeLeftSec;
    private final String eventOrigin;
    /**
     * A single string rather than a list; how the products are packed into it is up to the caller.
     */
    private final String productsOutOfStock;
    /**
     * A primitive int, so it cannot be null, unlike the boxed Long ids and timeLeftSec.
     */
    private final int totalItems;

    /**
     * The argument order is shopId, shopName, then orderId. ProductQuantityEvent takes orderId
     * before shopId, so call sites copied between the two can swap the Longs without a compile
     * error.
     */
    public OutOfStockEvent(String screenType, String verticalType, Long shopId, String shopName, Long orderId, Long timeLeftSec, String eventOrigin, String productsOutOfStock, int totalItems) {
        this.screenType = screenType;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.orderId = orderId;
        this.timeLeftSec = timeLeftSec;
        this.eventOrigin = eventOrigin;
        this.productsOutOfStock = productsOutOfStock;
        this.totalItems = totalItems;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getProductsOutOfStock() {
        return productsOutOfStock;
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

    public int getTotalItems() {
        return totalItems;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
