/*
 * Describes a shop category view: event origin, screen type, shop id, name and type, vertical
 * type, the sub-category names, the parent category name and its position. All nine fields are
 * final and assigned once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCategoryEvent {
    private final String eventOrigin;
    private final String screenType;
    private final Long shopId;
    private final String shopName;
    private final String shopType;
    private final String verticalType;
    /**
     * Sub-category names arrive as one String, not a list.
     */
    private final String subCategoryNames;
    private final String parentCategoryName;
    /**
     * Boxed Long, so the position may be null; unboxing a null value into a long throws
     * NullPointerException.
     */
    private final Long parentCategoryPosition;

    /**
     * Apart from shopId and parentCategoryPosition every parameter is a String, so a swapped pair
     * compiles; follow the order of the assignments below.
     */
    public ShopCategoryEvent(String eventOrigin,
                             String screenType,
                             Long shopId,
                             String shopName,
                             String shopType,
                             String verticalType,
                             String subCategoryNames,
                             String parentCategoryName,
                             Long parentCategoryPosition) {
        this.eventOrigin = eventOrigin;
        this.screenType = screenType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopType = shopType;
        this.verticalType = verticalType;
        this.subCategoryNames = subCategoryNames;
        this.parentCategoryName = parentCategoryName;
        this.parentCategoryPosition = parentCategoryPosition;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public Long getParentCategoryPosition() {
        return parentCategoryPosition;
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

    public String getShopType() {
        return shopType;
    }

    public String getSubCategoryNames() {
        return subCategoryNames;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
