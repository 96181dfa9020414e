/*
 * Bundles a shop and one of its products with the shop's fees, rating figures and cuisine into an
 * immutable parameter object. All nine fields are final and set only by the constructor. The
 * getters return them as given, with no validation, parsing or defaults.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductShopRatingParams {

    private final Long shopId;
    private final String shopName;
    private final String productSku;
    private final String productName;
    /**
     * The delivery fee and minimum order value are kept as strings rather than numbers, so this
     * class does no parsing or arithmetic on them.
     */
    private final String shopOriginalDeliveryFee;
    private final String shopMinimumOrderValue;
    /**
     * Quality is a boxed Double and quantity a boxed Integer, so either may be null and must be
     * checked before unboxing.
     */
    private final Double shopRatingQuality;
    private final Integer shopRatingQuantity;
    private final String shopCuisine;

    /**
     * Six of the nine arguments are strings, so swapping two of them still compiles; callers must
     * keep this exact order.
     */
    public ProductShopRatingParams(Long shopId, String shopName, String productSku, String productName, String shopOriginalDeliveryFee, String shopMinimumOrderValue, Double shopRatingQuality, Integer shopRatingQuantity, String shopCuisine) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSku;
        this.productName = productName;
        this.shopOriginalDeliveryFee = shopOriginalDeliveryFee;
        this.shopMinimumOrderValue = shopMinimumOrderValue;
        this.shopRatingQuality = shopRatingQuality;
        this.shopRatingQuantity = shopRatingQuantity;
        this.shopCuisine = shopCuisine;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getShopCuisine() {
        return shopCuisine;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopMinimumOrderValue() {
        return shopMinimumOrderValue;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopOriginalDeliveryFee() {
        return shopOriginalDeliveryFee;
    }

    public Double getShopRatingQuality() {
        return shopRatingQuality;
    }

    public Integer getShopRatingQuantity() {
        return shopRatingQuantity;
    }
}
