/*
 * Records a product code, a restaurant id, the product's position and a screen type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductPositionEvent {

    private String productCode;
    private Long restaurantId;
    private String screenType;
    /**
     * Primitive int with no range check, so any value is accepted.
     */
    private int position;

    /**
     * Position comes before screenType here, unlike the field order, so callers pass code,
     * restaurantId, position, screenType.
     */
    public ProductPositionEvent(String productCode, Long restaurantId, int position,String screenType) {
        this.productCode = productCode;
        this.restaurantId = restaurantId;
        this.screenType = screenType;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getProductCode() {
        return productCode;
    }

    public Long getRestaurantId() {
        return restaurantId;
    }

    public String getScreenType() {
        return screenType;
    }
}
