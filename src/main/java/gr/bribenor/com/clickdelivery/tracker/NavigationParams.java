/*
 * Holds four tracking values for a navigation event: an option, a vertical type, a shop name and a
 * shop id. The constructor sets them once and getters read them back. The fields are not final,
 * but nothing in the class reassigns them.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class NavigationParams {

    private String navigationOption;
    private String verticalType;
    private String shopName;
    /**
     * Boxed Long, so the shop id can be null.
     */
    private Long shopId;

    public NavigationParams(String navigationOption, String verticalType, String shopName, Long shopId) {
        this.navigationOption = navigationOption;
        this.verticalType = verticalType;
        this.shopName = shopName;
        this.shopId = shopId;
    }

    public String getNavigationOption() {
        return navigationOption;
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
