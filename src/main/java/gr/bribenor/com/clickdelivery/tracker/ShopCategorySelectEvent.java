/*
 * Records a category selection inside a shop in final fields set by the constructor and returned
 * unchanged by getters. The fields are screen type, shop name, vertical type, shop id, the
 * selected category's position and name, shop state and event origin.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCategorySelectEvent {

    private final String screenType;
    private final String shopName;
    private final String verticalType;
    private final Long shopId;
    /**
     * selectedCategoryPosition is an Integer wrapper, so it may be null; nothing here checks
     * whether it counts from zero or one, or whether it is within range.
     */
    private final Integer selectedCategoryPosition;
    private final String selectedCategoryName;
    private final String shopState;
    private final String eventOrigin;

    /**
     * There are eight positional parameters and six of them are Strings; only shopId (fourth) and
     * the position (fifth) are told apart by type.
     */
    public ShopCategorySelectEvent(String screenType, String shopName, String verticalType, Long shopId,
                                   Integer selectedCategoryPosition, String selectedCategoryName,
                                   String shopState, String eventOrigin) {
        this.screenType = screenType;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.selectedCategoryPosition = selectedCategoryPosition;
        this.selectedCategoryName = selectedCategoryName;
        this.shopState = shopState;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    /**
     * Unboxing a null result into an int throws NullPointerException.
     */
    public Integer getSelectedCategoryPosition() {
        return selectedCategoryPosition;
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
