/*
 * Records a product found through search, with its code, name, quantity, price and shop id,
 * together with the event origin, offer tag, search term and search request id. All nine fields
 * are final and set by one constructor, so an instance is fixed once built.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchProductEvent {
    private final String code;
    private final String name;
    private final Integer quantity;
    private final Double price;
    private final Long shopId;
    private final String eventOrigin;
    private final String offerTag;
    private final String searchTerm;
    private final String searchRequestId;

    /**
     * Six of the nine parameters are Strings, so swapping searchTerm and searchRequestId would
     * compile; quantity and price are boxed and may be null.
     */
    public SearchProductEvent(String code, String name, Integer quantity, Double price, Long shopId,
                              String eventOrigin, String offerTag, String searchTerm, String searchRequestId) {
        this.code = code;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.shopId = shopId;
        this.eventOrigin = eventOrigin;
        this.offerTag = offerTag;
        this.searchTerm = searchTerm;
        this.searchRequestId = searchRequestId;
    }

    public String getCode() {
        return code;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getName() {
        return name;
    }

    public String getOfferTag() {
        return offerTag;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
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
}
