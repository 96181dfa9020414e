/*
 * Describes an opened shop for tracking. It holds whether the shop is open, its vertical type,
 * name, category count and id. The constructor sets these once and getters return them unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopOpenParams {

    /**
     * Every field is boxed (Boolean, Integer, Long), so each may be null; callers must check
     * before unboxing.
     */
    private Boolean shopOpen;
    private String verticalType;
    private String shopName;
    private Integer categoriesCount;
    private Long shopId;

    public ShopOpenParams(Boolean shopOpen, String verticalType, String shopName, Integer categoriesCount, Long shopId) {
        this.shopOpen = shopOpen;
        this.verticalType = verticalType;
        this.shopName = shopName;
        this.categoriesCount = categoriesCount;
        this.shopId = shopId;
    }

    public Integer getCategoriesCount() {
        return categoriesCount;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Boolean getShopOpen() {
        return shopOpen;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
