/*
 * Holds a shop name, vertical type, shop id, parent category name and shop state in final fields
 * set once by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ParentCategoryEvent {

    private final String shopName;
    private final String verticalType;
    private final Long shopId;
    private final String parentCategoryName;
    private final String shopState;

    /**
     * The parameter order is shopName, verticalType, shopId, parentCategoryName, shopState; the
     * four Strings can be swapped without a compile error, and only shopId is checked by type.
     */
    public ParentCategoryEvent(String shopName, String verticalType, Long shopId,
                               String parentCategoryName, String shopState) {
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.parentCategoryName = parentCategoryName;
        this.shopState = shopState;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopState() {
        return shopState;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
