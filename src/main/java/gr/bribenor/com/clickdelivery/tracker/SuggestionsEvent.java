/*
 * Describes a set of suggestions by screen type, event origin, vertical type and shop, with
 * separate counts for cuisine and recent suggestions. All seven fields are final and set once by
 * the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SuggestionsEvent {

    private final String screenType;
    private final String eventOrigin;
    private final String verticalType;
    private final Long shopId;
    private final String shopName;
    /**
     * Both counts are boxed Integers that may be null, and no total is stored; for 3 cuisine and 2
     * recent suggestions the getters return 3 and 2, and no sum of 5 is kept.
     */
    private final Integer cuisinesSuggestions;
    private final Integer recentSuggestions;

    public SuggestionsEvent(String screenType, String eventOrigin, String verticalType,
                            Long shopId, String shopName, Integer cuisinesSuggestions,
                            Integer recentSuggestions) {
        this.screenType = screenType;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.cuisinesSuggestions = cuisinesSuggestions;
        this.recentSuggestions = recentSuggestions;
    }

    public Integer getCuisinesSuggestions() {
        return cuisinesSuggestions;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public Integer getRecentSuggestions() {
        return recentSuggestions;
    }

    public String getScreenType() {
        return screenType;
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
