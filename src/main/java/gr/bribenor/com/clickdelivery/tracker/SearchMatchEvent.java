/*
 * Describes a search match: the vendor ids, vertical type, search term, the term that matched,
 * screen type, search section, the match's position, a request id, and the shop id and name. Every
 * field is final and set once by the constructor; getters return them as is.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchMatchEvent {
    /**
     * One String holds the vendor ids, not a collection.
     */
    private final String vendorsIds;
    private final String verticalType;
    private final String searchTerm;
    private final String matchTerm;
    private final String screenType;
    private final String searchSection;
    /**
     * Primitive int, so it cannot be null and a null Integer argument throws on unboxing; shopId,
     * by contrast, is a boxed Long and may be null.
     */
    private final int searchPosition;
    private final String requestId;
    private final Long shopId;
    private final String shopName;

    /**
     * The first six parameters are all Strings, so a misordered call still compiles;
     * searchPosition is the only int and comes seventh.
     */
    public SearchMatchEvent(String vendorsIds,
                            String verticalType,
                            String searchTerm,
                            String matchTerm,
                            String screenType,
                            String searchSection,
                            int searchPosition,
                            String requestId,
                            Long shopId,
                            String shopName) {
        this.vendorsIds = vendorsIds;
        this.verticalType = verticalType;
        this.searchTerm = searchTerm;
        this.matchTerm = matchTerm;
        this.screenType = screenType;
        this.searchSection = searchSection;
        this.searchPosition = searchPosition;
        this.requestId = requestId;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getMatchTerm() {
        return matchTerm;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getSearchPosition() {
        return searchPosition;
    }

    public String getSearchSection() {
        return searchSection;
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

    public String getVendorsIds() {
        return vendorsIds;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
