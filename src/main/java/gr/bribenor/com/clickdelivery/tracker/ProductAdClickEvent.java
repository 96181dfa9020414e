/*
 * Describes a click on a product ad, identified by nmrAdId, the product index and the shop id. It
 * can also carry search context, the shop name, the CartProduct and a shop profile outline. A
 * short constructor covers the bare click and forwards to the full one.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

public class ProductAdClickEvent {
    private final String nmrAdId;
    /**
     * A boxed Long, so the index may be null.
     */
    private final Long productIndex;
    private final Long shopId;
    private final String searchTerm;
    private final String searchRequestId;
    private final String shopName;
    private final CartProduct product;
    private final String shopProfileOutline;

    /**
     * Delegates with null for searchTerm, searchRequestId, shopName, product and
     * shopProfileOutline, so the getters for those return null on this path.
     */
    public ProductAdClickEvent(String nmrAdId, Long productIndex, Long shopId) {
        this(nmrAdId, productIndex, shopId, null, null, null, null, null);
    }

    public ProductAdClickEvent(String nmrAdId, Long productIndex, Long shopId, String searchTerm, String searchRequestId, String shopName, CartProduct product, String shopProfileOutline) {
        this.nmrAdId = nmrAdId;
        this.productIndex = productIndex;
        this.shopId = shopId;
        this.searchTerm = searchTerm;
        this.searchRequestId = searchRequestId;
        this.shopName = shopName;
        this.product = product;
        this.shopProfileOutline = shopProfileOutline;
    }

    public String getNmrAdId() {
        return nmrAdId;
    }

    public CartProduct getProduct() {
        return product;
    }

    public Long getProductIndex() {
        return productIndex;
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

    public String getShopProfileOutline() {
        return shopProfileOutline;
    }
}
