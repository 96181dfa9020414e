/*
 * Holds six values set once by the constructor and read through plain getters; five are Strings
 * and the shop id is a nullable Long.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CategoryListEvent {

    private String verticalType;
    private String shopName;
    private Long shopId;
    private String eventOrigin;
    private String screenType;
    private String categoryNames;


    /**
     * Five of the six parameters are Strings, so swapping two of them compiles without warning;
     * callers must keep the order verticalType, shopName, shopId, eventOrigin, screenType,
     * categoryNames.
     */
    public CategoryListEvent(String verticalType, String shopName, Long shopId, String eventOrigin,
                             String screenType, String categoryNames) {
        this.verticalType = verticalType;
        this.shopName = shopName;
        this.shopId = shopId;
        this.eventOrigin = eventOrigin;
        this.screenType = screenType;
        this.categoryNames = categoryNames;
    }

    /**
     * categoryNames is a single String, so any joining of several names happens before
     * construction.
     */
    public String getCategoryNames() {
        return categoryNames;
    }

    public String getEventOrigin() {
        return eventOrigin;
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

    public String getVerticalType() {
        return verticalType;
    }
}
