/*
 * Snapshots one product line for tracking. It holds the code, name, quantity, price, popularity
 * flag, shop, variant descriptions, discount, content type, tags, nmrAdId and search context.
 * Every field is assigned once in the fifteen-argument constructor and only read afterwards.
 */
package gr.bribenor.com.clickdelivery.tracker;

import java.util.List;

public class ProductItemEvent2 {

    private String mCode;
    private String mName;
    /**
     * Quantity and price are primitives, so they cannot be null, unlike discount, which is a boxed
     * Double.
     */
    private int mQuantity;
    private double mPrice;
    private Long shopId;
    private String shopName;
    private boolean misPopular;
    private final String itemVariants;
    private final String totalVariants;
    private final Double discount;
    private final String contentType;
    /**
     * This is the caller's list, not a copy, so the caller's later edits show through getTags.
     */
    private List<String> tags;
    private final String nmrAdId;
    private String searchTerm;
    private String searchRequestId;

    /**
     * isPopular comes before shopId here, unlike the field order. itemVariants and totalVariants
     * are adjacent Strings and can swap silently.
     */
    public ProductItemEvent2(String code, String name, int quantity, double price, boolean isPopular, Long shopId, String shopName, String itemVariants, String totalVariants, Double discount, String contentType, List<String> tags, String nmrAdId, String searchTerm, String searchRequestId) {
        mCode = code;
        mName = name;
        mQuantity = quantity;
        mPrice = price;
        this.shopId = shopId;
        this.shopName = shopName;
        misPopular = isPopular;
        this.itemVariants = itemVariants;
        this.totalVariants = totalVariants;
        this.discount = discount;
        this.contentType = contentType;
        this.tags = tags;
        this.nmrAdId = nmrAdId;
        this.searchTerm = searchTerm;
        this.searchRequestId = searchRequestId;
    }

    public String getCode() {
        return mCode;
    }

    public String getContentType() {
        return contentType;
    }

    public Double getDiscount() {
        return discount;
    }

    /**
     * Uses a get prefix for a boolean, unlike ShopClickEvent.isFromHome.
     */
    public boolean getIsPopular() {
        return misPopular;
    }

    public String getItemVariants() {
        return itemVariants;
    }

    public String getName() {
        return mName;
    }

    public String getNmrAdId() {
        return nmrAdId;
    }

    public double getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTotalVariants() {
        return totalVariants;
    }
}
