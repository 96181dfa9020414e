/*
 * Holds a rider tip amount with its shop, vertical type and a flag for removal of a saved tip. All
 * four are set once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RiderTipParams {

    private Double riderTipAmount;
    private Long shopId;
    private String verticalType;
    private Boolean isSavedTipRemoved;

    public RiderTipParams(Double riderTip, Long shopId, String verticalType, Boolean isSavedTipRemoved) {
        this.riderTipAmount = riderTip;
        this.shopId = shopId;
        this.verticalType = verticalType;
        this.isSavedTipRemoved = isSavedTipRemoved;
    }

    public Double getRiderTipAmount() {
        return riderTipAmount;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getVerticalType() {
        return verticalType;
    }

    /**
     * Uses the is prefix but returns a boxed Boolean, so it can return null.
     */
    public Boolean isSavedTipRemoved() {
        return isSavedTipRemoved;
    }

}
