/*
 * Captures one shop list entry for tracking: the shop's identity and position, a search request id
 * and token, delivery fee and minimum order amounts, a TimeEstimation and the page type. Each of
 * the nine fields is final and set only by the constructor, which stores its arguments unchanged,
 * so nulls reach the getters. The TimeEstimation reference is kept as passed, not copied.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.TimeEstimation;

public class ShopListItemParams {

    private final Long shopId;
    private final String shopName;
    /**
     * Integer rather than int, so a missing position can be held as null.
     */
    private final Integer shopPosition;
    private final String searchRequestId;
    private final String ncrRequestToken;
    private final Double shopDeliveryFee;
    private final Double shopMinimumOrderValue;
    private final TimeEstimation timeEstimation;
    private final String pageType;

    /**
     * Parameters are positional and several share a type: two adjacent Strings for the request id
     * and token, and two Doubles for fee and minimum. Reordering them at a call site compiles but
     * swaps the values.
     */
    public ShopListItemParams(Long shopId, String shopName, Integer shopPosition, String searchRequestId,
                              String ncrRequestToken, Double shopDeliveryFee, Double shopMinimumOrderValue,
                              TimeEstimation timeEstimation, String pageType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopPosition = shopPosition;
        this.searchRequestId = searchRequestId;
        this.ncrRequestToken = ncrRequestToken;
        this.shopDeliveryFee = shopDeliveryFee;
        this.shopMinimumOrderValue = shopMinimumOrderValue;
        this.timeEstimation = timeEstimation;
        this.pageType = pageType;
    }

    public String getNcrRequestToken() {
        return ncrRequestToken;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public Double getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public Long getShopId() {
        return shopId;
    }

    public Double getShopMinimumOrderValue() {
        return shopMinimumOrderValue;
    }

    public String getShopName() {
        return shopName;
    }

    public Integer getShopPosition() {
        return shopPosition;
    }

    public TimeEstimation getTimeEstimation() {
        return timeEstimation;
    }
}
