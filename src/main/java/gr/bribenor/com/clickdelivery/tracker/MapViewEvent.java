/*
 * Holds a shop id, shop name, map type, page type and order id, set once by the constructor; both
 * ids are nullable Long wrappers.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class MapViewEvent {

    private Long shopId;
    private String shopName;
    private String mapType;
    private String pageType;
    private Long orderId;


    /**
     * shopId and orderId are both Long, first and last, so mixing them up still compiles, as does
     * swapping any of the three Strings.
     */
    public MapViewEvent(Long shopId, String shopName, String mapType, String pageType, Long orderId) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.mapType = mapType;
        this.pageType = pageType;
        this.orderId = orderId;
    }

    public String getMapType() {
        return mapType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
